/*
 * Lets the user take or pick a photo, crop it to a square in an external crop screen, show it in
 * mImageView, and lay two lens overlays (setimage and setimage2) over it that can each be dragged,
 * pinch-scaled and rotated. The source dialog opens as soon as the activity starts; the photo's
 * URI goes into picUri, CropImage sends it to the crop screen, and onActivityResult puts the
 * returned bitmap into mImageView. Each overlay has its own matrix (matrix for setimage, matrix1
 * for setimage2), but both touch listeners share savedMatrix, startPoint, midPoint, oldDist,
 * lastEvent, startRotation and mode. The seek bar sets one opacity for both overlays, and the save
 * button shows a review dialog, writes a PNG of contentLayout to external storage and loads an
 * interstitial ad.
 */
package com.talridor.eyes.color.changer.eyelense.photoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Acts as the click listener for the thumbnails and toolbar buttons, and as the seek bar listener.
 * Each overlay gets its own anonymous touch listener in onCreate, and those listeners change the
 * overlay matrices below.
 */
public class Imageshow_charli extends Activity implements OnClickListener,OnTouchListener, OnSeekBarChangeListener{

	LinearLayout contentLayout;

	/**
	 * lensThumb1 to lensThumb50 map in order to drawables lens01 to lens50 in onClick. gallery
	 * reopens the source dialog. rateUs, moreApps and save are handled by ids in onClick.
	 */
	ImageView lensThumb1,lensThumb2,lensThumb3,lensThumb4,lensThumb5,lensThumb6,
			lensThumb7, lensThumb8,lensThumb9,lensThumb10,lensThumb11,lensThumb12,
			lensThumb13,lensThumb14,lensThumb15,lensThumb16,lensThumb17,lensThumb18,
			lensThumb19,lensThumb20,lensThumb21,lensThumb22,lensThumb23,lensThumb24,
			lensThumb25,lensThumb26,lensThumb27,lensThumb28,lensThumb29,lensThumb30,
			lensThumb31,lensThumb32,lensThumb33,lensThumb34,lensThumb35,lensThumb36,
			lensThumb37,lensThumb38,lensThumb39,lensThumb40,lensThumb41,lensThumb42,
			lensThumb43,lensThumb44,lensThumb45,lensThumb46,lensThumb47,lensThumb48,
			lensThumb49,lensThumb50,gallery,rateUs, moreApps, save,done,previewImage;
	
	FrameLayout framely;
	private SeekBar seekBar;
	/**
	 * Static, so it keeps pointing at this activity's photo view after onCreate. It shows the
	 * cropped photo, and CompressResizeImage reads its width to scale a bitmap.
	 */
	public static ImageView mImageView;
	public static Bitmap  baseBmp;
	ImageView setimage,setimage2;
	Bitmap bm,bp;
	protected View view;

	/**
	 * prog holds the latest seek bar progress, which onProgressChanged turns into overlay opacity.
	 */
	int height, width,prog;
	float radius;
	Bitmap bitmap;
	private int minWidth = 5;
	int counter = 0;
	/**
	 * Request codes that onActivityResult uses to tell camera, crop and gallery results apart, so
	 * each one must stay distinct.
	 */
	protected int LOAD_IMAGE_CAMERA = 0 ;
	protected int CROP_IMAGE = 1 ;
	protected int LOAD_IMAGE_GALLERY = 2 ;
    /**
     * The camera's temporary output file. Only Take Photo assigns it, and the crop result handler
     * deletes it.
     */
    private File pic;
    /**
     * The image that CropImage sends to the crop screen. Take Photo sets it to pic's file URI, and
     * a gallery result replaces it with the picked item's URI.
     */
    private Uri picUri;
	private float left = 0.0f, right = 300.0f, top = 0.0f, bottom = 300.0f;

	// These matrices will be used to move and zoom image
	Matrix matrix = new Matrix();
	/**
	 * matrix1 is setimage2's transform and matrix is setimage's, so each overlay keeps its own
	 * position, scale and angle between gestures.
	 */
	Matrix matrix1 = new Matrix();
	/**
	 * A snapshot taken when a gesture starts. Every MOVE rebuilds the live matrix from it and
	 * applies the total change since the start, so a change is never applied twice. Both listeners
	 * write it, which is safe because only one gesture runs at a time.
	 */
	Matrix savedMatrix = new Matrix();

	// We can be in one of these 3 states
	static final int NONE = 0;
	/**
	 * ACTION_DOWN sets DRAG. A second finger more than 10 px from the first sets ZOOM, which both
	 * scales and rotates. Any finger lifting sets NONE.
	 */
	static final int DRAG = 1;
	static final int ZOOM = 2;
	int mode = NONE;

	// Remember some things for zooming
	PointF startPoint = new PointF();
	/**
	 * midPoint is the pivot for scaling, fixed when the second finger lands. oldDist is the finger
	 * spacing at that moment, so a later spacing of 150 px after a start of 100 px gives a scale
	 * of 1.5.
	 */
	PointF midPoint = new PointF();
	float oldDist = 1f;
	/**
	 * Not null only between a second finger landing and any finger lifting. The MOVE handler
	 * rotates only while it is set.
	 */
	float[] lastEvent = null;

	// for rotation
	float newRot = 0, startRotation = 0;


	/**
	 * A camera, gallery or crop result can come back to a new instance of this activity, which is
	 * why the restore below runs first and picUri is saved in onSaveInstanceState.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A camera or crop result can reach a recreated activity, so the capture's file comes back
		// from the saved state.
		if (savedInstanceState != null) {
			picUri = savedInstanceState.getParcelable("picUri");
			pic = (File) savedInstanceState.getSerializable("pic");
		}
		// The window feature has to be requested before setContentView, because Android rejects
		// feature requests after content is added. The fullscreen flag hides the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.images_charli);
		// Runs after setContentView because it looks up the ad view by id in the inflated layout.
		BannerAdmob();
		contentLayout = (LinearLayout) findViewById(R.id.layout);
		gallery = (ImageView) findViewById(R.id.gallery);	
		rateUs = (ImageView) findViewById(R.id.rateus);	
		moreApps= (ImageView)findViewById(R.id.moreappst);
		save=(ImageView)findViewById(R.id.save);
		framely = (FrameLayout) findViewById(R.id.framely);
		seekBar = (SeekBar) findViewById(R.id.seekBar1);
		setimage = (ImageView) findViewById(R.id.setimage);
		setimage2 = (ImageView) findViewById(R.id.setimage2);

		rateUs.setOnClickListener(this);
		moreApps.setOnClickListener(this);

		// onClick matches these exact labels with equals, so renaming an option means changing the
		// comparison strings too.
		final CharSequence[] options = { "Take Photo",
				"Choose from Gallery" };
		final AlertDialog.Builder builder = new AlertDialog.Builder(
				Imageshow_charli.this);
		builder.setTitle("Select Pic Using...");
		builder.setItems(options, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				if (options[item].equals("Take Photo")) {
					try {
						 Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);			
							// A name stamped with the current milliseconds gives each capture its
							// own file at the external storage root. EXTRA_OUTPUT tells the camera
							// to write the full image there instead of returning a thumbnail.
							pic = new File(Environment.getExternalStorageDirectory(), "tmp_" + System.currentTimeMillis() + ".jpg");
							picUri = Uri.fromFile(pic);
							cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, picUri);	
							cameraIntent.putExtra("return-data", true);
							startActivityForResult(cameraIntent,LOAD_IMAGE_CAMERA);
						
					} catch (ActivityNotFoundException e) {
						// If no camera app is installed, the stack trace is printed, no activity
						// starts, and the dialog simply closes.
						e.printStackTrace();
					}
				} else if (options[item].equals("Choose from Gallery")) {
					// ACTION_PICK on the external images collection returns a content URI in the
					// result Intent's data. onActivityResult copies that URI into picUri.
					Intent intent = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(Intent.createChooser(intent,
							"Select Picture"), LOAD_IMAGE_GALLERY);
				}
			}
		});
		// The source dialog opens at once, so the user picks a photo before doing anything else.
		// The gallery button calls show on the same builder, which builds a new dialog each time.
		builder.show();
		
		gallery.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				builder.show();
			}
		});
		
			
		save.setOnClickListener(this);

		// Every thumbnail reports to this activity's onClick, which tells them apart by view id.
		lensThumb1 = (ImageView) findViewById(R.id.one);
		lensThumb1.setOnClickListener(this);
		lensThumb2 = (ImageView) findViewById(R.id.two);
		lensThumb2.setOnClickListener(this);
		lensThumb3 = (ImageView) findViewById(R.id.three);
		lensThumb3.setOnClickListener(this);
		lensThumb4 = (ImageView) findViewById(R.id.four);
		lensThumb4.setOnClickListener(this);
		lensThumb5 = (ImageView) findViewById(R.id.five);
		lensThumb5.setOnClickListener(this);
		lensThumb6 = (ImageView) findViewById(R.id.six);
		lensThumb6.setOnClickListener(this);
		lensThumb7 = (ImageView) findViewById(R.id.seven);
		lensThumb7.setOnClickListener(this);
		lensThumb8 = (ImageView) findViewById(R.id.eight);
		lensThumb8.setOnClickListener(this);
		lensThumb9 = (ImageView) findViewById(R.id.nine);
		lensThumb9.setOnClickListener(this);
		lensThumb10 = (ImageView) findViewById(R.id.ten);
		lensThumb10.setOnClickListener(this);
		lensThumb11 = (ImageView) findViewById(R.id.eleven);
		lensThumb11.setOnClickListener(this);
		lensThumb12 = (ImageView) findViewById(R.id.twelve);
		lensThumb12.setOnClickListener(this);
		lensThumb13 = (ImageView) findViewById(R.id.thirteen);
		lensThumb13.setOnClickListener(this);
		lensThumb14 = (ImageView) findViewById(R.id.fourten);
		lensThumb14.setOnClickListener(this);
		lensThumb15 = (ImageView) findViewById(R.id.fiveteen);
		lensThumb15.setOnClickListener(this);
		lensThumb16 = (ImageView) findViewById(R.id.sixteen);
		lensThumb16.setOnClickListener(this);
		lensThumb17 = (ImageView) findViewById(R.id.seventeen);
		lensThumb17.setOnClickListener(this);
		lensThumb18 = (ImageView) findViewById(R.id.eighteen);
		lensThumb18.setOnClickListener(this);
		lensThumb19 = (ImageView) findViewById(R.id.nineteen);
		lensThumb19.setOnClickListener(this);
		lensThumb20 = (ImageView) findViewById(R.id.twenty);
		lensThumb20.setOnClickListener(this);
		lensThumb21= (ImageView) findViewById(R.id.twentyone);
		lensThumb21.setOnClickListener(this);
		lensThumb22= (ImageView) findViewById(R.id.twentytwo);
		lensThumb22.setOnClickListener(this);
		lensThumb23= (ImageView) findViewById(R.id.twentythree);
		lensThumb23.setOnClickListener(this);
		lensThumb24= (ImageView) findViewById(R.id.twentyfour);
		lensThumb24.setOnClickListener(this);
		lensThumb25= (ImageView) findViewById(R.id.twentyfive);
		lensThumb25.setOnClickListener(this);
		lensThumb26= (ImageView) findViewById(R.id.twentysix);
		lensThumb26.setOnClickListener(this);
		lensThumb27= (ImageView) findViewById(R.id.twentyseven);
		lensThumb27.setOnClickListener(this);
		lensThumb28= (ImageView) findViewById(R.id.twentyeight);
		lensThumb28.setOnClickListener(this);
		lensThumb29= (ImageView) findViewById(R.id.twentynine);
		lensThumb29.setOnClickListener(this);
		lensThumb30= (ImageView) findViewById(R.id.thirty);
		lensThumb30.setOnClickListener(this);
		lensThumb31= (ImageView) findViewById(R.id.thirtyone);
		lensThumb31.setOnClickListener(this);
		lensThumb32= (ImageView) findViewById(R.id.thirtytwo);
		lensThumb32.setOnClickListener(this);
		lensThumb33= (ImageView) findViewById(R.id.thirtythree);
		lensThumb33.setOnClickListener(this);
		lensThumb34= (ImageView) findViewById(R.id.thirtyfour);
		lensThumb34.setOnClickListener(this);
		lensThumb35= (ImageView) findViewById(R.id.thirtyfive);
		lensThumb35.setOnClickListener(this);
		lensThumb36= (ImageView) findViewById(R.id.thirtysix);
		lensThumb36.setOnClickListener(this);
		lensThumb37= (ImageView) findViewById(R.id.thirtyseven);
		lensThumb37.setOnClickListener(this);
		lensThumb38= (ImageView) findViewById(R.id.thirtyeight);
		lensThumb38.setOnClickListener(this);
		lensThumb39= (ImageView) findViewById(R.id.thirtynine);
		lensThumb39.setOnClickListener(this);
		lensThumb40= (ImageView) findViewById(R.id.fourty);
		lensThumb40.setOnClickListener(this);
		
		lensThumb41= (ImageView) findViewById(R.id.fourtyone);
		lensThumb41.setOnClickListener(this);
		lensThumb42= (ImageView) findViewById(R.id.fourtytwo);
		lensThumb42.setOnClickListener(this);
		lensThumb43= (ImageView) findViewById(R.id.fourtythree);
		lensThumb43.setOnClickListener(this);
		
		lensThumb44= (ImageView) findViewById(R.id.fourtyfour);
		lensThumb44.setOnClickListener(this);
		lensThumb45= (ImageView) findViewById(R.id.fourtyfive);
		lensThumb45.setOnClickListener(this);
		lensThumb46= (ImageView) findViewById(R.id.fourtysix);
		lensThumb46.setOnClickListener(this);
		lensThumb47= (ImageView) findViewById(R.id.fourtyseven);
		lensThumb47.setOnClickListener(this);
		lensThumb48= (ImageView) findViewById(R.id.fourtyeight);
		lensThumb48.setOnClickListener(this);
		lensThumb49= (ImageView) findViewById(R.id.fourtynine);
		lensThumb49.setOnClickListener(this);
		lensThumb50= (ImageView) findViewById(R.id.fifty);
		lensThumb50.setOnClickListener(this);
		

		mImageView = (ImageView) findViewById(R.id.iv_photo);
		// Progress changes adjust the overlays' opacity in onProgressChanged.
		seekBar.setOnSeekBarChangeListener(this);


		// Turns one- and two-finger gestures on setimage2 into changes to matrix1. setImageMatrix
		// changes the drawing only when the view's scale type is MATRIX.
		setimage2.setOnTouchListener(new OnTouchListener() {
	        @Override
	        public boolean onTouch(View v, MotionEvent event) {
	        // v is setimage2 itself, and findViewById on a view returns that view when its own id
	        // matches.
	        ImageView	view = (ImageView) v.findViewById(R.id.setimage2);
	            // Masking removes the pointer index bits, so POINTER_DOWN and POINTER_UP match no
	            // matter which finger caused them.
	            switch (event.getAction() & MotionEvent.ACTION_MASK) {

	            case MotionEvent.ACTION_DOWN:
	                // The first finger starts a drag from the current transform. Clearing
	                // lastEvent blocks rotation until a second finger lands.
	                savedMatrix.set(matrix1);
	                startPoint.set(event.getX(), event.getY());
	                mode = DRAG;
	                lastEvent = null;
	                break;
	            case MotionEvent.ACTION_POINTER_DOWN:
	                oldDist = spacing(event);
	                // Fingers 10 px apart or closer leave the mode at DRAG. This avoids dividing
	                // by a tiny starting spacing, which would make the scale jump.
	                if (oldDist > 10f) {
	                    savedMatrix.set(matrix1);
	                    midPoint(midPoint, event);
	                    mode = ZOOM;
	                }

	                lastEvent = new float[4];
	                lastEvent[0] = event.getX(0);
	                lastEvent[1] = event.getX(1);
	                lastEvent[2] = event.getY(0);
	                lastEvent[3] = event.getY(1);
	                // The angle of the line between the two fingers at the start. Later MOVE
	                // events rotate by how far that angle has turned.
	                startRotation = rotation(event);
	                break;
	            case MotionEvent.ACTION_UP:
	            // Lifting any finger ends the gesture. A finger still on the screen does nothing
	            // until a new ACTION_DOWN.
	            case MotionEvent.ACTION_POINTER_UP:
	                mode = NONE;
	                lastEvent = null;
	                break;
	            case MotionEvent.ACTION_MOVE:

	                if (mode == DRAG) {
	                    matrix1.set(savedMatrix);
	                    // The translation is the total finger movement since ACTION_DOWN, applied
	                    // to the snapshot. A finger 40 px right of where it started moves the
	                    // overlay 40 px right of its starting place.
	                    matrix1.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
	                }
	                else if (mode == ZOOM && event.getPointerCount() == 2) {

	                    // Only runs with exactly two pointers, so spacing and rotation can safely
	                    // read pointer index 1.
	                    float newDist = spacing(event);
	                    matrix1.set(savedMatrix);
	                    // If the fingers come within 10 px, no scale is applied, so the overlay
	                    // keeps the snapshot's scale for this event.
	                    if (newDist > 10f) {
	                        float scale = (newDist / oldDist);
	                        matrix1.postScale(scale, scale, midPoint.x, midPoint.y);
	                    }
	                    if (lastEvent != null) {
	                        newRot = rotation(event);
	                        // Example: fingers at 0° when the second one landed and 30° now rotate
	                        // the overlay 30° around the view's centre, not around the fingers'
	                        // midpoint.
	                        float r = newRot - startRotation;
	                        matrix1.postRotate(r, view.getMeasuredWidth() / 2, view
	                                .getMeasuredHeight() / 2);
	                    }
	                }
	                break;
	            }
	            // Applied after every event, including DOWN and UP, which leave the matrix as it
	            // was.
	            setimage2.setImageMatrix(matrix1);
	            // Returning true consumes ACTION_DOWN, which is what makes the later MOVE and UP
	            // events of the gesture reach this listener.
	            return true;
	        }
	    });

	    // Same gesture handling as setimage2's listener, but it changes matrix, so the two
	    // overlays move independently while sharing the gesture state fields.
	    setimage.setOnTouchListener(new OnTouchListener() {
	        @Override
	        public boolean onTouch(View v, MotionEvent event) {

	        	ImageView view = (ImageView) v.findViewById(R.id.setimage);

	            switch (event.getAction() & MotionEvent.ACTION_MASK) {

	            case MotionEvent.ACTION_DOWN:
	                savedMatrix.set(matrix);
	                startPoint.set(event.getX(), event.getY());
	                mode = DRAG;
	                lastEvent = null;
	                break;
	            case MotionEvent.ACTION_POINTER_DOWN:
	                oldDist = spacing(event);
	                if (oldDist > 10f) {
	                    savedMatrix.set(matrix);
	                    midPoint(midPoint, event);
	                    mode = ZOOM;
	                }

	                lastEvent = new float[4];
	                lastEvent[0] = event.getX(0);
	                lastEvent[1] = event.getX(1);
	                lastEvent[2] = event.getY(0);
	                lastEvent[3] = event.getY(1);
	                startRotation = rotation(event);
	                break;
	            case MotionEvent.ACTION_UP:
	            case MotionEvent.ACTION_POINTER_UP:
	                mode = NONE;
	                lastEvent = null;
	                break;
	            case MotionEvent.ACTION_MOVE:

	                if (mode == DRAG) {
	                    matrix.set(savedMatrix);
	                    matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
	                }
	                else if (mode == ZOOM && event.getPointerCount() == 2) {

	                    float newDist = spacing(event);
	                    matrix.set(savedMatrix);
	                    if (newDist > 10f) {
	                        float scale = (newDist / oldDist);
	                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
	                    }
	                    if (lastEvent != null) {
	                        newRot = rotation(event);
	                        float r = newRot - startRotation;
	                        matrix.postRotate(r, view.getMeasuredWidth() / 2, view
	                                .getMeasuredHeight() / 2);
	                    }
	                }
	                break;
	            }
	            setimage.setImageMatrix(matrix);
	            return true;
	        }

	    });
	}
	/**
	 * Builds a default ad request and loads it into the banner view with id adwaq, which must be
	 * in the current layout.
	 */
	private void BannerAdmob() {

		AdView adView = (AdView) this.findViewById(R.id.adwaq);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	
}
	/**
	 * Applies the same drag, scale and rotate logic to matrix, but only for a view with id
	 * setimage, after bringing setimage to the front for any view. It returns false, so the event
	 * is not consumed here.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		setimage.bringToFront();
		switch (v.getId()) {
		case R.id.setimage:
			ImageView view = (ImageView) v;
			switch (event.getAction() & MotionEvent.ACTION_MASK) {

			case MotionEvent.ACTION_DOWN:
				savedMatrix.set(matrix);
				startPoint.set(event.getX(), event.getY());
				mode = DRAG;
				lastEvent = null;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				oldDist = spacing(event);
				if (oldDist > 10f) {
					savedMatrix.set(matrix);
					midPoint(midPoint, event);
					mode = ZOOM;
				}

				lastEvent = new float[4];
				lastEvent[0] = event.getX(0);
				lastEvent[1] = event.getX(1);
				lastEvent[2] = event.getY(0);
				lastEvent[3] = event.getY(1);
				startRotation = rotation(event);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				mode = NONE;
				lastEvent = null;
				break;
			case MotionEvent.ACTION_MOVE:

				if (mode == DRAG) {
					matrix.set(savedMatrix);
					matrix.postTranslate(event.getX() - startPoint.x,
							event.getY() - startPoint.y);
				} else if (mode == ZOOM && event.getPointerCount() == 2) {

					float newDist = spacing(event);
					matrix.set(savedMatrix);
					if (newDist > 10f) {
						float scale = (newDist / oldDist);
						matrix.postScale(scale, scale, midPoint.x, midPoint.y);
					}
					if (lastEvent != null) {
						newRot = rotation(event);
						float r = newRot - startRotation;
						matrix.postRotate(r, view.getMeasuredWidth() / 2,
								view.getMeasuredHeight() / 2);
					}
				}
				break;
			}
			view.setImageMatrix(matrix);
			break;

		}

		return false;
	}

	/**
	 * Returns the angle in degrees, from -180 to 180, of the vector from pointer 1 to pointer 0.
	 * Example: dx = 10 and dy = 10 give atan2 = π/4, which is 45°. At least two pointers are
	 * needed.
	 */
	private float rotation(MotionEvent event) {
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}

	@SuppressLint("FloatMath")
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Writes the midpoint of the first two pointers into the given point rather than making a new
	 * object. Fingers at (100, 200) and (300, 400) give (200, 300).
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}


	/**
	 * Each lens thumbnail makes both overlays visible and puts the same drawable in both, keeping
	 * their matrices, so a new lens keeps the current placement. The other ids open store pages or
	 * save.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// The thumbnail ids and drawables pair up by number, and some ids are spelled differently
		// (fourten, fiveteen, fourty), so each id must match the layout exactly.
		case R.id.one:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens01);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens01);
			break;
		case R.id.two:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens02);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens02);
			break;
		case R.id.three:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens03);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens03);
			break;

		case R.id.four:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens04);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens04);
			break;
		case R.id.five:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens05);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens05);
			break;
		case R.id.six:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens06);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens06);
			break;

	
		case R.id.seven:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens07);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens07);
			break;
		case R.id.eight:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens08);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens08);
			break;
		case R.id.nine:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens09);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens09);
			break;

		case R.id.ten:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens10);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens10);
			break;
		case R.id.eleven:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens11);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens11);
			break;
		case R.id.twelve:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens12);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens12);
			break;

		case R.id.thirteen:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens13);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens13);
			break;
		case R.id.fourten:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens14);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens14);
			break;
		case R.id.fiveteen:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens15);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens15);
			break;
	
		case R.id.sixteen:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens16);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens16);
			break;
		case R.id.seventeen:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens17);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens17);
			break;
		case R.id.eighteen:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens18);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens18);
			break;
	
		case R.id.nineteen:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens19);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens19);
			break;
		case R.id.twenty:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens20);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens20);
			break;
		case R.id.twentyone:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens21);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens21);
			break;
	
		case R.id.twentytwo:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens22);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens22);
			break;
		case R.id.twentythree:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens23);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens23);
			break;
		case R.id.twentyfour:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens24);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens24);
			break;
	
		case R.id.twentyfive:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens25);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens25);
			break;
		case R.id.twentysix:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens26);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens26);
			break;
		case R.id.twentyseven:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens27);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens27);
			break;
		
		case R.id.twentyeight:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens28);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens28);
			break;
		case R.id.twentynine:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens29);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens29);
			break;
		case R.id.thirty:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens30);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens30);
			break;
		
		case R.id.thirtyone:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens31);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens31);
			break;
		case R.id.thirtytwo:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens32);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens32);
			break;
		case R.id.thirtythree:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens33);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens33);
			break;
	
		case R.id.thirtyfour:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens34);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens34);
			break;
		case R.id.thirtyfive:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens35);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens35);
			break;
		case R.id.thirtysix:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens36);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens36);
			break;

		case R.id.thirtyseven:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens37);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens37);
			break;
		case R.id.thirtyeight:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens38);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens38);
			break;

		case R.id.thirtynine:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens39);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens39);
			break;
		case R.id.fourty:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens40);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens40);
			break;
		case R.id.fourtyone:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens41);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens41);
			break;
		
		case R.id.fourtytwo:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens42);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens42);
			break;
		case R.id.fourtythree:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens43);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens43);
			break;
		case R.id.fourtyfour:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens44);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens44);
			break;
	
		case R.id.fourtyfive:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens45);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens45);
			break;
		case R.id.fourtysix:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens46);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens46);
			break;
		case R.id.fourtyseven:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens47);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens47);
			break;
		
		case R.id.fourtyeight:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens48);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens48);
			break;
		case R.id.fourtynine:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens49);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens49);
			break;
		case R.id.fifty:
			setimage.setVisibility(View.VISIBLE);
			setimage.setImageResource(R.drawable.lens50);
			setimage2.setVisibility(View.VISIBLE);
			setimage2.setImageResource(R.drawable.lens50);
			break;
	
		case R.id.rateus:			
	        // The store link uses this app's package name, so it always opens this app's own
	        // listing.
	        startActivity(new Intent(Intent.ACTION_VIEW, 
	                Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
	        break;
			
		case R.id.moreappst:

	        // If no app can open the store search link, a short toast reports that it couldn't
	        // open and nothing else changes.
	        try {
	            startActivity(new Intent(Intent.ACTION_VIEW).setData(
	                    Uri.parse("market://search?q=pub:\"Sample+Studio\"")));
	        } catch (ActivityNotFoundException e1) {
	       
	            Toast.makeText(Imageshow_charli.this,
	                    "Couldn't launch the market", Toast.LENGTH_SHORT).show();
	        }
	        break;
				
		case R.id.save:
			AlertDialog.Builder builder = new AlertDialog.Builder(Imageshow_charli.this);
			// show does not block, so the save and ad calls below run at once, without waiting for
			// Yes or No. Making the dialog non-cancelable only means one of the two buttons must
			// close it.
			builder.setCancelable(false);
			builder.setMessage("Write your comments on this app?");
			builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			   // Yes opens this app's store listing, and No starts MainActivity. Neither button
			   // dismisses the dialog itself, apart from what the dialog does by default on a
			   // button press.
			   public void onClick(DialogInterface dialog, int which) {
			      Intent launchNewIntent = new Intent(Intent.ACTION_VIEW, Uri
			                       .parse("market://details?id="
			                              + getApplicationContext()
			                                      .getPackageName()));
			              startActivity(launchNewIntent);
			   }
			});

			
			builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			   public void onClick(DialogInterface dialog, int which) {
				 startActivity(new Intent(Imageshow_charli.this, MainActivity.class));
			   }
			});
			

			AlertDialog alert = builder.create();
					alert.show();

			// The dialog has its own window, so contentLayout's drawing cache captures the layout
			// without the dialog on top.
			saveBitmap(takeScreenshot());
			InitAdmobInterstitial();
			
		default:
			break;

		}

	}
	/**
	 * Writes the bitmap as a PNG into an "Eyes colour change" folder at the external storage root,
	 * creating the folder if needed. The name uses the current milliseconds, so each save makes a
	 * new file.
	 */
	private void saveBitmap(Bitmap cs) {

		File file = new File(Environment.getExternalStorageDirectory()
				.toString() + "/Eyes colour change/");
		if (!file.exists())
			file.mkdirs();
		File imagePath = new File(file, "IMG_" + System.currentTimeMillis()
				+ ".png");

		// PNG is lossless, so the quality value of 100 is ignored. try-with-resources closes the
		// stream even when compress or flush throws.
		try (FileOutputStream fos = new FileOutputStream(imagePath)) {
			cs.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
			// Only a completed write is reported as saved; a failed one is logged below.
			Toast.makeText(getApplicationContext(), "Save"+imagePath, 1000).show();
		} catch (FileNotFoundException e) {
			// A failed save is only logged under the GREC tag, and the user sees no message.
			Log.e("GREC", e.getMessage(), e);
		} catch (IOException e) {
			Log.e("GREC", e.getMessage(), e);
		}
	}

	/**
	 * Captures whatever contentLayout currently draws, using the view's drawing cache instead of
	 * any single bitmap, so the saved image matches what is on screen inside that layout.
	 */
	private Bitmap takeScreenshot() {
		contentLayout.setDrawingCacheEnabled(true);

		return contentLayout.getDrawingCache();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		// Progress values 0 to 9 set both overlays' opacity to 1.0 minus 0.1 times the progress,
		// so progress 3 gives 0.7. Any other value leaves the last opacity in place.
		prog = progress; 
		  switch(prog)
		  {
		   case 0:
		    {
		     // A zero-length AlphaAnimation with the same start and end values, plus fillAfter,
		     // applies a fixed opacity when drawing and keeps it after the animation ends. The
		     // view's own alpha property stays as it was.
		     AlphaAnimation alpha = new AlphaAnimation(1.0f, 1.0f);
		     alpha.setDuration(0);
		     alpha.setFillAfter(true);
		     setimage.startAnimation(alpha);
		     setimage2.startAnimation(alpha);
		     break;
		    }

		   case 1:
		    {
		     AlphaAnimation alpha = new AlphaAnimation(0.9f, 0.9f);
		     alpha.setDuration(0);
		     alpha.setFillAfter(true);
		     setimage2.startAnimation(alpha);
		     setimage.startAnimation(alpha);
		     break;
		    }
		   case 2:
		    {
		     AlphaAnimation alpha = new AlphaAnimation(0.8f, 0.8f);
		     alpha.setDuration(0);
		     alpha.setFillAfter(true);
		     setimage2.startAnimation(alpha);
		     setimage.startAnimation(alpha);
		     break;
		    }
		   case 3:
		    {
		     AlphaAnimation alpha = new AlphaAnimation(0.7f, 0.7f);
		     alpha.setDuration(0);
		     alpha.setFillAfter(true);
		     setimage2.startAnimation(alpha);
		     setimage.startAnimation(alpha);
		     break;
		    }
		   case 4:
		    {
		     AlphaAnimation alpha = new AlphaAnimation(0.6f, 0.6f);
		     alpha.setDuration(0);
		     alpha.setFillAfter(true);
		     setimage.startAnimation(alpha);
		     setimage2.startAnimation(alpha);
		     break;
		    }
		   case 5:
		    {
		     AlphaAnimation alpha = new AlphaAnimation(0.5f, 0.5f);
		     alpha.setDuration(0);
		     alpha.setFillAfter(true);
		     setimage.startAnimation(alpha);
		     setimage2.startAnimation(alpha);
		     break;
		    }
		   case 6:
		    {
		     AlphaAnimation alpha = new AlphaAnimation(0.4f, 0.4f);
		     alpha.setDuration(0);
		     alpha.setFillAfter(true);
		     setimage.startAnimation(alpha);
		     setimage2.startAnimation(alpha);
		     break;
		    }
		   case 7:
		    {
		     AlphaAnimation alpha = new AlphaAnimation(0.3f, 0.3f);
		     alpha.setDuration(0);
		     alpha.setFillAfter(true);
		     setimage.startAnimation(alpha);
		     setimage2.startAnimation(alpha);
		     break;
		    }
		   case 8:
		    {
		     AlphaAnimation alpha = new AlphaAnimation(0.2f, 0.2f);
		     alpha.setDuration(0);
		     alpha.setFillAfter(true);
		     setimage.startAnimation(alpha);
		     setimage2.startAnimation(alpha);
		     break;
		    }
		   case 9:
		    {
		     AlphaAnimation alpha = new AlphaAnimation(0.1f, 0.1f);
		     alpha.setDuration(0);
		     alpha.setFillAfter(true);
		     setimage.startAnimation(alpha);
		     setimage2.startAnimation(alpha);
		     break;
		    }
		  }

	
	}

	/**
	 * Empty, because the listener interface requires these methods and opacity only needs
	 * onProgressChanged.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A camera result is used only on RESULT_OK. picUri already points at the file the camera
		// wrote, or at the value restored after recreation.
		if (requestCode == LOAD_IMAGE_CAMERA && resultCode == RESULT_OK) {		
			CropImage();		
		} else if (requestCode == LOAD_IMAGE_GALLERY) {
			// A cancelled pick returns no data, so the crop step starts only when a URI came back.
			if (data != null) {
				picUri = data.getData();
				CropImage();
			}

		} else if (requestCode == CROP_IMAGE) {
			// data is null when the crop screen is cancelled
			Bundle extras = data != null ? data.getExtras() : null;
			if (extras != null) {
				// The crop screen puts the cropped bitmap in the "data" extra because CropImage
				// set return-data to true.
				Bitmap photo = extras.getParcelable("data");
				mImageView.setImageBitmap(photo);
			}

			// Removes the camera's temporary tmp_ file after every crop result, cancelled or not.
			// Only Take Photo sets pic, so a photo picked from the gallery stays.
			if (pic != null && pic.exists()) {
				pic.delete();
			}
		}

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// handle arrow click here
		if (item.getItemId() == android.R.id.home) {
			// The up/home action closes this screen and goes back to the previous one on the back
			// stack.
			finish(); // close this activity
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves picUri (a Parcelable) and pic (a Serializable) under the keys that onCreate reads
		// back. Null values are stored as null too.
		super.onSaveInstanceState(outState);
		outState.putParcelable("picUri", picUri);
		outState.putSerializable("pic", pic);
	}

	/**
	 * Sends picUri to an activity that handles the crop action, asking for a 1:1 crop scaled to
	 * 256×256. The result comes back inside the Intent under "data" rather than as a file. The
	 * small size keeps that bitmap cheap to pass through the result Intent.
	 */
	protected void CropImage() {
		try {

			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(picUri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("outputX", 256);
			intent.putExtra("outputY", 256);
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("scaleUpIfNeeded", true);
			intent.putExtra("return-data", true);
	
			startActivityForResult(intent, CROP_IMAGE);
		}

		catch (ActivityNotFoundException e) {
	
			// If no crop screen exists, a toast is shown and no CROP_IMAGE result ever arrives.
			Toast.makeText(getApplicationContext(),"Your device doesn't support the crop action!", 1000).show();
		
		}

	}

	/**
	 * Scales bm to mImageView's width while keeping its aspect ratio, then round-trips it through
	 * JPEG at quality 100. Example: a 1000×800 bitmap and a 500 px wide view give 500×400. The
	 * view must already be laid out, because a width of 0 makes createScaledBitmap throw.
	 */
	public Bitmap CompressResizeImage(Bitmap bm) {

		int bmWidth = bm.getWidth();
		int bmHeight = bm.getHeight();

		int new_width = mImageView.getWidth();
		// Floor drops the fraction. Example: a 1000×803 bitmap at width 500 gives 401.5, which
		// becomes 401.
		int new_height = (int) Math.floor(bmHeight
				* ((double) new_width / bmWidth));
		Bitmap newbitMap = Bitmap.createScaledBitmap(bm, new_width, new_height,
				true);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// JPEG has no alpha channel, so the decoded copy is fully opaque even if the source had
		// transparent pixels.
		newbitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] b = baos.toByteArray();
		return BitmapFactory.decodeByteArray(b, 0, b.length);
	}
	/**
	 * Holds the most recent interstitial, so the ad listener can check and show it. Each save
	 * replaces it with a new one.
	 */
	com.google.android.gms.ads.doubleclick.PublisherInterstitialAd interstitialAd;

	/**
	 * Creates an interstitial with the unit id from the interstitial_id string resource, starts
	 * loading it, and shows it as soon as it loads. Each save therefore loads one new ad.
	 */
	private void InitAdmobInterstitial() {

		interstitialAd = new com.google.android.gms.ads.doubleclick.PublisherInterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(
				R.string.interstitial_id));
		com.google.android.gms.ads.doubleclick.PublisherAdRequest adRequest = new com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder().build();
		
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
				// The ad is checked again before show, so a listener call that comes without a
				// loaded ad does nothing.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		});
	}

}
