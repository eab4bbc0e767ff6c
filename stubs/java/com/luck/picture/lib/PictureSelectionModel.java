// Stand-in for PictureSelector: the system picker takes none of the setters' options; forResult opens it.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public final class PictureSelectionModel {

    private final Activity activity;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public void forResult(int requestCode) {
        // Opens the system image picker, allowing several picks, instead of PictureSelector's own
        // gallery screen.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, requestCode);
    }

    public PictureSelectionModel a(int width, int height) { return this; }
    public PictureSelectionModel a(boolean value) { return this; }
    public PictureSelectionModel b(int value) { return this; }
    public PictureSelectionModel b(boolean value) { return this; }
    public PictureSelectionModel c(int value) { return this; }
    public PictureSelectionModel c(boolean value) { return this; }
    public PictureSelectionModel d(int value) { return this; }
    public PictureSelectionModel d(boolean value) { return this; }
    public PictureSelectionModel e(int value) { return this; }
    public PictureSelectionModel e(boolean value) { return this; }
    public PictureSelectionModel f(int value) { return this; }
    public PictureSelectionModel f(boolean value) { return this; }
    public PictureSelectionModel g(int value) { return this; }
    public PictureSelectionModel g(boolean value) { return this; }
    public PictureSelectionModel theme(int value) { return this; }
    public PictureSelectionModel h(boolean value) { return this; }
}

