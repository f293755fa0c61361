/*
 * Drives the Imageshow_charli editor through Robolectric the way a user would. The editor opens on
 * a photo picker, passes camera and gallery results on to a crop step, and puts lens overlays on
 * two image views that respond to drags and pinches. A seek bar fades the overlays, and the editor
 * saves the result. Each test starts from a fresh editor built in openEditor. Tests answer the
 * activities the editor starts for a result by replaying results through its shadow, while touch
 * and values build multi-finger events and read back the overlay matrices.
 */
package com.talridor.eyes.color.changer.eyelense.photoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * At mdpi one dp is one pixel, so the window is 500 by 800 pixels.
 * compressResizeImageScalesToThePhotoWidth relies on the photo view being 500 pixels wide.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w500dp-h800dp-mdpi")
public class Imageshow_charliTest {

    private Imageshow_charli editor;
    /**
     * These are the two lens overlays that every thumbnail fills at once. The gesture tests check
     * that each overlay keeps its own matrix.
     */
    private ImageView setimage;
    private ImageView setimage2;

    /**
     * Plays the phone's media provider, which Android asks to turn the camera's file:// output
     * into a content Uri when an app below SDK 23 starts the camera.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * Ignores the method name and arguments and always answers with the same content Uri under
         * EXTRA_STREAM.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle answer = new Bundle();
            answer.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return answer;
        }

        /**
         * The remaining operations do nothing: queries give null and writes report zero rows.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The provider is registered under the media authority before the editor is built. setup()
     * runs create, start and resume, so the picker dialog is already on screen when a test begins.
     */
    @Before
    public void openEditor() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        editor = Robolectric.buildActivity(Imageshow_charli.class).setup().get();
        setimage = editor.findViewById(R.id.setimage);
        setimage2 = editor.findViewById(R.id.setimage2);
    }

    /**
     * Fetches the newest dialog and also checks that it is the photo picker, so a test fails here
     * if some other dialog came last.
     */
    private AlertDialog picker() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select Pic Using...", shadowOf(dialog).getTitle());
        return dialog;
    }

    /**
     * Removes the next recorded request from the shadow's queue. A second call gives the following
     * request, and the result is null once none is left.
     */
    private IntentForResult started() {
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    /**
     * Delivers the result as if the started activity had finished; the shadow finds the request
     * code that was used with request.intent.
     */
    private void answer(IntentForResult request, int resultCode, Intent data) {
        shadowOf(editor).receiveResult(request.intent, resultCode, data);
    }

    /**
     * Builds one event with a pointer for each x, y pair and dispatches it through the view's own
     * touch handling. For example, touch(v, ACTION_MOVE, 100, 100, 250, 100) gives pointers with
     * ids 0 and 1 at (100, 100) and (250, 100). An odd trailing value is dropped by the integer
     * halving, and both event times are 0.
     */
    private static boolean touch(View view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The result tells whether the view or its listener consumed the event; the drag test
        // asserts it for the first finger.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * Copies the nine entries of the overlay's image matrix so tests can index them with
     * Matrix.MSCALE_X and the like.
     */
    private static float[] values(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    /**
     * Idling the main looper lets any work the click posted finish before the test checks the
     * overlays.
     */
    private void pickLens(int thumbnail) {
        editor.findViewById(thumbnail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithThePickerAndTheGalleryButtonShowsItAgain() {
        // The picker must already be showing after setup, with the camera item first and the
        // gallery item second. The clickOnItem(0) and clickOnItem(1) calls below rely on that
        // order.
        AlertDialog dialog = picker();
        assertTrue(dialog.isShowing());
        assertEquals("Take Photo", shadowOf(dialog).getItems()[0]);
        assertEquals("Choose from Gallery", shadowOf(dialog).getItems()[1]);

        dialog.dismiss();
        editor.findViewById(R.id.gallery).performClick();
        assertTrue(picker().isShowing());
    }

    @Test
    public void takePhotoCropsTheCaptureShowsItAndDeletesTheTempFile() throws Exception {
        // Item 0 must start the camera for a result. The camera answers OK with no data, so the
        // crop has to work from the temporary file the editor named itself.
        shadowOf(picker()).clickOnItem(0);
        IntentForResult camera = started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        answer(camera, Activity.RESULT_OK, null);
        IntentForResult crop = started();
        // The crop request must point at a tmp_<digits>.jpg file in external storage. It must ask
        // for a 256 by 256, one-to-one crop returned inline as data.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        File pic = new File(crop.intent.getData().getPath());
        assertEquals(Environment.getExternalStorageDirectory(), pic.getParentFile());
        assertTrue(pic.getName().matches("tmp_\\d+\\.jpg"));
        assertEquals(256, crop.intent.getIntExtra("outputX", 0));
        assertEquals(256, crop.intent.getIntExtra("outputY", 0));
        assertEquals(1, crop.intent.getIntExtra("aspectX", 0));
        assertEquals(1, crop.intent.getIntExtra("aspectY", 0));
        assertTrue(crop.intent.getBooleanExtra("return-data", false));

        pic.createNewFile(); // the camera's part: the capture is on disk
        assertTrue(pic.exists());
        Bitmap cropped = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        // The crop answers with the bitmap under the data extra. The editor must then show that
        // bitmap in iv_photo and delete the temporary capture.
        answer(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        ImageView photo = editor.findViewById(R.id.iv_photo);
        assertTrue(((BitmapDrawable) photo.getDrawable()).getBitmap().sameAs(cropped));
        assertFalse(pic.exists());
    }

    @Test
    public void chooseFromGalleryCropsThePickedImage() throws Exception {
        // Item 1 must start a chooser wrapping a pick from the external images table, and the
        // picked Uri must reach the crop unchanged.
        shadowOf(picker()).clickOnItem(1);
        IntentForResult chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        answer(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        IntentForResult crop = started();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picked, crop.intent.getData());

        // A picker may answer with the photo's own file; cropping it must leave it in place.
        File own = new File(Environment.getExternalStorageDirectory(), "own.jpg");
        own.createNewFile();
        editor.findViewById(R.id.gallery).performClick();
        shadowOf(picker()).clickOnItem(1);
        answer(started(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(own)));
        // The crop answers OK with no data, and the picked file must still be on disk afterwards.
        answer(started(), Activity.RESULT_OK, null);
        assertTrue(own.exists());
    }

    @Test
    public void aCaptureStillCropsWhenTheEditorIsRecreatedMeanwhile() throws Exception {
        // The controller is kept so the first editor's state can be saved after the camera
        // started, as when the system rebuilds the editor while the camera app is open.
        ActivityController<Imageshow_charli> controller = Robolectric.buildActivity(Imageshow_charli.class).setup();
        editor = controller.get();
        shadowOf(picker()).clickOnItem(0);
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        editor = Robolectric.buildActivity(Imageshow_charli.class).setup(state).get();

        // The rebuilt editor's shadow recorded no request, so the camera result goes straight to
        // onActivityResult with the editor's own request codes. The crop must still name a tmp_
        // file, and a cancelled crop must still delete it.
        editor.onActivityResult(editor.LOAD_IMAGE_CAMERA, Activity.RESULT_OK, null);
        IntentForResult crop = started();
        File pic = new File(crop.intent.getData().getPath());
        assertTrue(pic.getName().matches("tmp_\\d+\\.jpg"));
        pic.createNewFile();
        editor.onActivityResult(editor.CROP_IMAGE, Activity.RESULT_CANCELED, null);
        assertFalse(pic.exists());
    }

    @Test
    public void cancelledOrEmptyResultsStartAndShowNothing() {
        shadowOf(picker()).clickOnItem(0);
        // A cancelled camera or chooser must start nothing further, which shows as started()
        // returning null.
        answer(started(), Activity.RESULT_CANCELED, null);
        assertNull(started());

        shadowOf(picker()).clickOnItem(1);
        IntentForResult chooser = started();
        answer(chooser, Activity.RESULT_CANCELED, null);
        assertNull(started());

        // The same chooser request is answered again, now with OK, to reach a crop that is then
        // cancelled. After that, iv_photo must stay empty.
        answer(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        answer(started(), Activity.RESULT_CANCELED, null);
        assertNull(((ImageView) editor.findViewById(R.id.iv_photo)).getDrawable());
    }

    @Test
    public void toastsWhenNoAppHandlesTheCropOrTheMarket() {
        shadowOf(picker()).clickOnItem(1);
        IntentForResult chooser = started();
        // From here on, startActivity throws ActivityNotFoundException when nothing resolves the
        // intent. It is switched on only after the chooser started, so only the crop launch and
        // the market launch meet it.
        shadowOf(editor.getApplication()).checkActivities(true);

        answer(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals("Your device doesn't support the crop action!", ShadowToast.getTextOfLatestToast());

        editor.findViewById(R.id.moreappst).performClick();
        assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachThumbnailPutsItsLensOnBothEyes() {
        // The thumbnails are taken as every child of R.id.one's parent, so that container must
        // hold exactly the 50 thumbnails.
        ViewGroup thumbnails = (ViewGroup) editor.findViewById(R.id.one).getParent();
        assertEquals(50, thumbnails.getChildCount());
        for (int i = 0; i < 50; i++) {
            // Child i must show the two-digit drawable for i + 1, so child 0 maps to lens01 and
            // child 49 to lens50. A name with no drawable gives id 0 and fails the comparison.
            int lens = editor.getResources().getIdentifier(String.format("lens%02d", i + 1),
                    "drawable", editor.getPackageName());
            thumbnails.getChildAt(i).performClick();
            assertEquals(View.VISIBLE, setimage.getVisibility());
            assertEquals(View.VISIBLE, setimage2.getVisibility());
            assertEquals(lens, shadowOf(setimage.getDrawable()).getCreatedFromResId());
            assertEquals(lens, shadowOf(setimage2.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void oneFingerDragsEachLensOnItsOwnAndANewLensKeepsThePlace() {
        pickLens(R.id.one);
        // DOWN at (100, 100) and then MOVE to (130, 90) must translate setimage by (30, -10) and
        // leave setimage2 at identity, so each overlay keeps its own drag state.
        assertTrue(touch(setimage, MotionEvent.ACTION_DOWN, 100, 100));
        touch(setimage, MotionEvent.ACTION_MOVE, 130, 90);
        Matrix expected = new Matrix();
        expected.setTranslate(30, -10);
        assertEquals(expected, setimage.getImageMatrix());
        assertTrue(setimage2.getImageMatrix().isIdentity());

        touch(setimage2, MotionEvent.ACTION_DOWN, 50, 60);
        // Moving from (50, 60) to (40, 70) gives (-10, 10) on setimage2, while setimage keeps its
        // own translation.
        touch(setimage2, MotionEvent.ACTION_MOVE, 40, 70);
        Matrix expected2 = new Matrix();
        expected2.setTranslate(-10, 10);
        assertEquals(expected2, setimage2.getImageMatrix());
        assertEquals(expected, setimage.getImageMatrix());

        // Choosing another lens swaps both drawables but must keep both matrices, so the lenses
        // stay where they were dragged.
        pickLens(R.id.fifty);
        assertEquals(R.drawable.lens50, shadowOf(setimage.getDrawable()).getCreatedFromResId());
        assertEquals(expected, setimage.getImageMatrix());
        assertEquals(expected2, setimage2.getImageMatrix());
    }

    @Test
    public void twoFingersPinchAndTurnUntilAFingerLifts() {
        pickLens(R.id.one);
        // ACTION_POINTER_DOWN with pointer index 1 packed above ACTION_POINTER_INDEX_SHIFT means a
        // second finger has landed.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        touch(setimage, MotionEvent.ACTION_DOWN, 100, 100);
        touch(setimage, secondDown, 100, 100, 200, 100);
        // The fingers start 100 pixels apart, and moving the second to x 250 makes them 150 apart.
        // The expected scale is therefore 150 / 100 = 1.5, with no rotation.
        touch(setimage, MotionEvent.ACTION_MOVE, 100, 100, 250, 100);
        float[] pinched = values(setimage);
        assertEquals(1.5f, pinched[Matrix.MSCALE_X], 1e-4f);
        assertEquals(1.5f, pinched[Matrix.MSCALE_Y], 1e-4f);
        assertEquals(0f, pinched[Matrix.MSKEW_X], 1e-4f);

        // The second finger turns a quarter round the first, at the same spacing.
        touch(setimage, MotionEvent.ACTION_MOVE, 100, 100, 100, 200);
        // The spacing is 100 again, against the 100 measured when the second finger landed, so the
        // scale is 1. The 90 degree turn puts cos 0 in MSCALE_X and sin 1 in MSKEW_X, with the
        // sign left open.
        float[] turned = values(setimage);
        assertEquals(0f, turned[Matrix.MSCALE_X], 1e-4f);
        assertEquals(1f, Math.abs(turned[Matrix.MSKEW_X]), 1e-4f);

        // After the second finger lifts, moving the remaining finger must leave the matrix exactly
        // as it was.
        touch(setimage, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                100, 100, 100, 200);
        touch(setimage, MotionEvent.ACTION_MOVE, 160, 160);
        assertArrayEquals(turned, values(setimage), 0f);
    }

    @Test
    public void fingersTenPixelsApartOrLessDoNotPinch() {
        pickLens(R.id.one);
        touch(setimage2, MotionEvent.ACTION_DOWN, 100, 100);
        // The second finger lands 8 pixels away, within the 10 pixel limit. Widening to 100 must
        // therefore neither scale nor turn the overlay, so the scale stays exactly 1 and the skew
        // 0.
        touch(setimage2, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                100, 100, 108, 100);
        touch(setimage2, MotionEvent.ACTION_MOVE, 100, 100, 200, 100);
        float[] values = values(setimage2);
        assertEquals(1f, values[Matrix.MSCALE_X], 0f);
        assertEquals(0f, values[Matrix.MSKEW_X], 0f);
    }

    @Test
    public void activityOnTouchMovesSetimageAndBringsItToTheFront() {
        pickLens(R.id.one);
        // Calls the activity's onTouch directly with single-pointer events. It must return false,
        // yet still drag setimage by (30, -10) and make it the last, topmost child of its parent.
        assertFalse(editor.onTouch(setimage, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0)));
        assertFalse(editor.onTouch(setimage, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 130, 90, 0)));
        Matrix expected = new Matrix();
        expected.setTranslate(30, -10);
        assertEquals(expected, setimage.getImageMatrix());
        ViewGroup parent = (ViewGroup) setimage.getParent();
        assertSame(setimage, parent.getChildAt(parent.getChildCount() - 1));
    }

    @Test
    public void seekBarSetsTheLensesOpacity() {
        SeekBar seekBar = editor.findViewById(R.id.seekBar1);
        // The bar runs from 0 to 9, and the expected opacity is 1 - progress / 10: 3 gives 0.7, 0
        // gives 1.0 and 9 gives 0.1. The opacity is read from the animation set on each overlay,
        // sampled at time 0.
        assertEquals(9, seekBar.getMax());
        int[] progress = {3, 0, 9};
        float[] alpha = {0.7f, 1.0f, 0.1f};
        for (int i = 0; i < progress.length; i++) {
            seekBar.setProgress(progress[i]);
            for (ImageView overlay : new ImageView[] {setimage, setimage2}) {
                Transformation t = new Transformation();
                overlay.getAnimation().getTransformation(0, t);
                assertEquals(alpha[i], t.getAlpha(), 1e-6f);
            }
        }
    }

    @Test
    public void saveWritesTheCaptureAndToastsItsPath() {
        File folder = new File(Environment.getExternalStorageDirectory(), "Eyes colour change");
        // The folder must not exist beforehand, so the save click is what creates it.
        assertFalse(folder.exists());

        editor.findViewById(R.id.save).performClick();

        // A save must write exactly one non-empty IMG_<digits>.png and toast Save followed
        // directly by the file path. It must also create the interstitial ad and show a comments
        // dialog that cannot be cancelled.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Write your comments on this app?", shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("IMG_\\d+\\.png"));
        assertTrue(saved[0].length() > 0);
        assertEquals("Save" + saved[0], ShadowToast.getTextOfLatestToast());
        assertNotNull(editor.interstitialAd);
    }

    @Test
    public void aSaveThatCannotWriteIsNotToastedAsSaved() throws Exception {
        // A plain file where the folder should be: the storage can't take the picture.
        new File(Environment.getExternalStorageDirectory(), "Eyes colour change").createNewFile();
        editor.findViewById(R.id.save).performClick();
        // Since the picture could not be written, no toast may appear at all.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveDialogYesRatesTheAppAndNoGoesHome() {
        editor.findViewById(R.id.save).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        // The looper is idled after each button so its handling finishes. The positive button must
        // open this package's store page, and the negative button must start MainActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse("market://details?id=" + editor.getPackageName()),
                shadowOf(editor).getNextStartedActivity().getData());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateUsAndMoreAppsOpenTheMarket() {
        // Rate us must open this package's store page, and more apps must open a store search by
        // publisher.
        editor.findViewById(R.id.rateus).performClick();
        assertEquals(Uri.parse("market://details?id=" + editor.getPackageName()),
                shadowOf(editor).getNextStartedActivity().getData());

        editor.findViewById(R.id.moreappst).performClick();
        assertEquals(Uri.parse("market://search?q=pub:\"Sample+Studio\""),
                shadowOf(editor).getNextStartedActivity().getData());
    }

    @Test
    public void compressResizeImageScalesToThePhotoWidth() {
        // The photo view spans the 500 pixel screen from @Config. A 1000 by 800 bitmap must come
        // back 500 by 400, keeping its aspect ratio: 800 * 500 / 1000 = 400.
        assertEquals(500, editor.findViewById(R.id.iv_photo).getWidth());

        Bitmap resized = editor.CompressResizeImage(Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888));

        assertEquals(500, resized.getWidth());
        assertEquals(400, resized.getHeight());
    }

    @Test
    public void backArrowFinishesTheEditor() {
        // Selecting the home item must count as handled and must finish the editor.
        assertTrue(editor.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(editor.isFinishing());
    }
}
