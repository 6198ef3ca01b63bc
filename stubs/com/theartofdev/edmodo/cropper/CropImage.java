// Stand-in for the Android Image Cropper library (com.theartofdev.edmodo:android-image-cropper),
// which no registry here serves: the request/result codes and reading a crop screen's result from an intent.
package com.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    private static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : (ActivityResult) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT);
    }

    /**
     * This result holds only a URI, a bitmap and an error. The library's result also carries the
     * original URI, crop rectangle, crop points, rotation and sample size.
     */
    public static final class ActivityResult implements Parcelable {

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                Uri uri = in.readParcelable(Uri.class.getClassLoader());
                Bitmap bitmap = in.readParcelable(Bitmap.class.getClassLoader());
                Exception error = (Exception) in.readSerializable();
                return new ActivityResult(uri, bitmap, error);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };

        private final Uri uri;
        private final Bitmap bitmap;
        private final Exception error;

        public ActivityResult(Uri uri, Bitmap bitmap, Exception error) {
            this.uri = uri;
            this.bitmap = bitmap;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uri, flags);
            dest.writeParcelable(bitmap, flags);
            dest.writeSerializable(error);
        }
    }
}
