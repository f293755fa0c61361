package com.talridor.eyes.color.changer.eyelense.photoeditor;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
