/*
 * Follows the profile picture through sign-up. Tapping the image starts a gallery pick, the app
 * may ask for read access, the crop screen then runs, and submit sends the form to the local
 * server, which saves any file part in the uploads folder. pick drives those screens by hand and
 * returns the crop result code. Each test then submits and checks what, if anything, reached the
 * server.
 */
package com.ay.streamingsingles.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class PhotoTest extends AppFlow {
    @Test
    public void pickedPhotoIsCroppedShownAndUploadedAsJpeg() throws Exception {
        File picture = folder.newFile("picture.png");
        // 1600 by 1200 is larger than the 1024-pixel limit in Controller.compressImage, so scaling
        // shows in the upload.
        Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SignUpActivity signUp = openSignUp(start(), "a@b.c", "9876543210", true);
        Drawable placeholder = signUp.img_profile.getDrawable();
        assertEquals(Activity.RESULT_OK, pick(signUp, Uri.fromFile(picture)));
        // A successful crop replaced the placeholder drawable.
        assertNotSame(placeholder, signUp.img_profile.getDrawable());

        submit(signUp);
        // The server saves the file part under its base file name, so this is the name the app
        // sent for the contact typed in openSignUp.
        File stored = new File(uploads, "PROFILE-PROFILE-9876543210.jpg");
        byte[] jpeg = Files.readAllBytes(stored.toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the PNG arrived converted.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // compressImage computes scale = min(1, 1024 / max(1600, 1200)) = 0.64, so 1600 * 0.64 =
        // 1024 and 1200 * 0.64 = 768.
        assertEquals(1024, sent.getWidth());
        assertEquals(768, sent.getHeight());
    }

    @Test
    public void failedCropKeepsPlaceholderAndSignsUpWithoutPhoto() throws Exception {
        // The file is never created, so the crop screen cannot open it.
        File missing = new File(folder.getRoot(), "missing.png");
        // With read access granted up front, pick should meet no permission request.
        SignUpActivity signUp = signUpWithReadPermission();
        Drawable placeholder = signUp.img_profile.getDrawable();
        // Opening the missing file throws, and the crop screen answers with its error code.
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, pick(signUp, Uri.fromFile(missing)));
        assertSame(placeholder, signUp.img_profile.getDrawable());

        submit(signUp);
        // An empty uploads folder means no file part reached the server.
        assertEquals(0, uploads.list().length);
    }

    private static SignUpActivity signUpWithReadPermission() {
        grantReadPermission();
        return openSignUp(start(), "a@b.c", "9876543210", true);
    }

    private static void grantReadPermission() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Taps the photo and answers the gallery with uri. Without read access yet, the user grants the
     * request that follows. Then runs the crop stand-in and hands back its result.
     */
    private static int pick(SignUpActivity signUp, Uri uri) {
        signUp.img_profile.performClick();
        ShadowActivity shadow = shadowOf(signUp);
        // getNextStartedActivity removes the intent it returns, so the next call sees the
        // following one.
        Intent gallery = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Answers the pick as the gallery would, with uri as the result's data.
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
        // Non-null only when the activity asked for a permission.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request != null) {
            assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
            shadow.clearNextStartedActivities(); // the permission dialog
            // Granted before the callback, in case the activity checks the permission again while
            // handling the result.
            grantReadPermission();
            signUp.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // The intent that CropImage's builder started.
        Intent crop = shadow.getNextStartedActivity();
        // setup runs onCreate, which sets the result and finishes at once.
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(CropImageActivity.class, crop).setup().get());
        // Hands the crop result back to sign-up, as the returning crop screen would.
        shadow.receiveResult(crop, cropper.getResultCode(), cropper.getResultIntent());
        return cropper.getResultCode();
    }
}
