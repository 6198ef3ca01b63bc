// Stand-in for Google Mobile Vision (com.google.android.gms:play-services-vision), which only forwards
// to Google Play services, absent here: a block of recognised text.
package com.google.android.gms.vision.text;

public class TextBlock {

    private final String value;

    public TextBlock(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
