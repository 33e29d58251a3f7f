package com.galdalia.waitor.carbase.util;

import android.content.Intent;
import android.net.Uri;

/**
 * Intents that hand a job to another app.
 */
public class OpenFiles {

    /**
     * Opens the dialer with the number filled in (ACTION_DIAL needs no call permission).
     */
    public static Intent getDialIntent(String phone) {
        // null gives a bare "tel:" and an empty dialer. Uri.parse does no encoding, so a '#' in
        // the number starts a fragment.
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone.trim())));
    }

    /**
     * Lets the user pick one image; the result's data is the image's Uri.
     */
    public static Intent getChooseImageIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any image type; the caller starts this for a result.
        intent.setType("image/*");
        return intent;
    }
}
