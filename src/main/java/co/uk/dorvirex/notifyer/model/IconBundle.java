/*
 * Plain holder of three public, mutable bitmaps, each null until assigned.
 */
package co.uk.dorvirex.notifyer.model;

import android.graphics.Bitmap;

/**
 * The layers of a widget icon: backIcon is drawn under icon and uponIcon over it. Any of them may be
 * null.
 */
public class IconBundle {

    public Bitmap icon;
    public Bitmap backIcon;
    public Bitmap uponIcon;
}
