/*
 * Registers a new user. Text fields are validated in a fixed order, an optional profile image is
 * picked, cropped and compressed, and everything is posted as one multipart request through the
 * shared REST client. Image picking is a chain: onImgClick opens the gallery with request code 1,
 * and onActivityResult then either starts the cropper or asks for storage read access.
 * onRequestPermissionsResult starts the cropper once access is granted, and the crop result sets
 * imageUri1 and the preview. Any 2xx reply opens LoginActivity with the chosen gender.
 */
package com.ay.streamingsingles.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ay.streamingsingles.LoadingSpinner;
import com.ay.streamingsingles.R;
import com.ay.streamingsingles.Utils;
import com.crashlytics.android.Crashlytics;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpActivity extends AppCompatActivity {
    private static final String TAG = "Signup";
    /**
     * Location of the cropped image. It stays null until a crop succeeds, and it is the only image
     * that gets uploaded.
     */
    private Uri imageUri1;
    /**
     * Holds the picked image between the gallery result and the permission reply, so the cropper
     * can still be started from onRequestPermissionsResult.
     */
    private Uri pickedImage;
    /**
     * Rebuilt on every sign-up attempt and holds either zero or one file part.
     */
    private List<MultipartBody.Part> docList;
    private boolean doubleTapPressed;

    @BindView(R.id.img_profile)
    CircleImageView img_profile;

    @BindView(R.id.ti_name)
    TextInputLayout ti_name;
    @BindView(R.id.et_name)
    TextInputEditText et_name;
    private String str_name;

    @BindView(R.id.ti_email)
    TextInputLayout ti_email;
    @BindView(R.id.et_email)
    TextInputEditText et_email;
    private String str_email;

    @BindView(R.id.ti_contact)
    TextInputLayout ti_contact;
    @BindView(R.id.et_contact)
    TextInputEditText et_contact;
    private String str_contact;

    @BindView(R.id.ti_password)
    TextInputLayout ti_password;
    @BindView(R.id.et_password)
    TextInputEditText et_password;
    private String str_password;

    @BindView(R.id.ti_fee)
    TextInputLayout ti_fee;
    @BindView(R.id.et_fee)
    TextInputEditText et_fee;
    private String str_fee;

    @BindView(R.id.ti_location)
    TextInputLayout ti_location;
    @BindView(R.id.et_location)
    TextInputEditText et_location;
    private String str_location;

    @BindView(R.id.ti_availability)
    TextInputLayout ti_availability;
    @BindView(R.id.et_availability)
    TextInputEditText et_availability;
    private String str_availability;

    @BindView(R.id.ti_bio)
    TextInputLayout ti_bio;
    @BindView(R.id.et_bio)
    TextInputEditText et_bio;
    private String str_bio;

    @BindView(R.id.rgGender)
    RadioGroup rgGender;
    private String str_gender;
    /**
     * Read from the shared preferences during sign-up and only logged.
     */
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        Fabric.with(this, new Crashlytics());
        ButterKnife.bind(this);
    }

    public void onImgClick(View v) {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Code 1 is also the code the permission request uses. The two are told apart by which
        // callback receives them, not by the number.
        startActivityForResult(photoPickerIntent, 1);

    }

    public void onSignUp(View v) {
        // Email is taken trimmed here, while every other field is taken untrimmed by its
        // validator.
        str_email = et_email.getText().toString().trim();
        // Each validator stores its field in the matching str_ field, so the map below is built
        // only after all of them pass. The first failure returns and leaves the later fields
        // unread.
        if (!validateName()) {
            return;
        }
        if (!validatContact()) {
            return;
        }
        if (!validateFee()) {
            return;
        }
        if (!validatePass()) {
            return;
        }
        if (!validateLocation()) {
            return;
        }
        if (!validateAvailability()) {
            return;
        }
        if (!validateBio()) {
            return;
        }
        docList = new ArrayList<>();

        if (SplashActivity.spref != null) {
            user_id = SplashActivity.spref.getData(Utils.UID);
            Log.d(TAG, "UId=" + user_id);
        }

        // Without a successful crop, the request carries no file part.
        if (imageUri1 != null) {
            docList.add(createDocBody("ProfileImg", imageUri1, "PROFILE-", str_contact));
        }

        // The checked button's label text, not its id, is what gets sent as gender.
        int selectedId = rgGender.getCheckedRadioButtonId();

        // find the radiobutton by returned id
        RadioButton radioGenderButton = findViewById(selectedId);
        String gender = radioGenderButton.getText().toString();
        Log.d(TAG, "gender selected=" + gender);


        Log.d(TAG, "doclist=" + docList.size());
        Map<String, RequestBody> map = new HashMap<>();
        // Each text value becomes a text/plain part keyed by the form field name, and ""+ turns a
        // null into the text "null".
        map.put("Name", RequestBody.create(MediaType.parse("text/plain"), "" + str_name));
        map.put("email", RequestBody.create(MediaType.parse("text/plain"), "" + str_email));
        map.put("number", RequestBody.create(MediaType.parse("text/plain"), "" + str_contact));
        map.put("consultingFee", RequestBody.create(MediaType.parse("text/plain"), "" + str_fee));
        map.put("bio", RequestBody.create(MediaType.parse("text/plain"), "" + str_bio));
        map.put("gender", RequestBody.create(MediaType.parse("text/plain"), "" + gender));
        map.put("password", RequestBody.create(MediaType.parse("text/plain"), "" + str_password));
        map.put("location", RequestBody.create(MediaType.parse("text/plain"), "" + str_location));
        map.put("availability", RequestBody.create(MediaType.parse("text/plain"), "" + str_availability));

        final LoadingSpinner loadingSpinner = new LoadingSpinner(this);
        loadingSpinner.show();
        loadingSpinner.setProgressName("Please wait ...");
        // signUp sends the map as text parts and docList as file parts in a single multipart
        // request.
        SplashActivity.getRestClient().getRestInterface().signUp(map, docList).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                loadingSpinner.dismiss();
                if (response.isSuccessful()) {
                    try {
                        // Any successful HTTP status counts as a completed registration. The body
                        // is read only for logging, after the login screen is opened.
                        Toast.makeText(SignUpActivity.this, "You are registered Please do login", Toast.LENGTH_SHORT).show();
                        Intent intent  = new Intent(SignUpActivity.this,LoginActivity.class);
                        intent.putExtra(Utils.INTENT_GENDER,""+gender);
                        startActivity(intent);
                        finish();
                        String res = response.body().string();
                        Log.d(TAG, "documents uploaded " + res);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        // The error body is read only for the log; the user sees a generic
                        // message.
                        Log.d(TAG, "else error=" + response.errorBody().string());
                        Toast.makeText(SignUpActivity.this, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loadingSpinner.dismiss();
                Toast.makeText(SignUpActivity.this, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "onFAilure=" + t.getMessage());
            }
        });
    }

    /**
     * Compresses the picked image through the controller and wraps the resulting file as a part
     * under key. For example, prefix "PROFILE-" and contact "9876543210" give the file name
     * "PROFILE-PROFILE-9876543210.jpg".
     */
    private MultipartBody.Part createDocBody(String key, Uri uri, String prefix, String str_contact) {
        // compressImage receives the URI as a string and returns a file path, so the upload is
        // built from the compressed file rather than from the URI.
        String path = SplashActivity.controller.compressImage(String.valueOf(uri));
        File compressedImgfile = new File(path);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), compressedImgfile);

        String fileName = "PROFILE-" + prefix + str_contact;
        Log.d(TAG, "file=" + fileName);
        return MultipartBody.Part.createFormData(key, fileName + ".jpg", requestFile);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Two results arrive here: the cropper's result and the gallery pick's result (request
        // code 1).
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            Log.d(TAG, "request+code=cropimage");
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {

                // The cropped URI becomes the upload source, and the bitmap is used only for the
                // preview. If reading the bitmap fails, imageUri1 stays set but the preview does
                // not change.
                imageUri1 = result.getUri();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri1);
                    img_profile.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // On a crop error, any earlier imageUri1 is kept.
                Exception error = result.getError();
                Log.e("Error", error.toString());
            }
        } else {
            // A pick that does not return RESULT_OK leaves all state as it was.
            if (requestCode == 1 && resultCode == RESULT_OK) {
                Log.d(TAG, "request+code=1");
                // Cropping starts now if read access was granted earlier; otherwise the picked
                // image is kept and cropped once the user grants the request.
                pickedImage = data.getData();
                if (ContextCompat.checkSelfPermission(SignUpActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    CropImage.activity(pickedImage)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(this);
                    Log.d(TAG, "request+codeadf=1");

                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial or an empty grant array, which a cancelled request can produce, skips cropping,
        // so no image is set.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CropImage.activity(pickedImage)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .start(this);
        }
    }

    /**
     * Copies the name into str_name. Empty text puts an error on the edit text, focuses it and
     * returns false; otherwise the layout's error area is switched off. The validators below
     * follow the same pattern.
     */
    private boolean validateName() {
        str_name = et_name.getText().toString();
        if (TextUtils.isEmpty(str_name)) {
            et_name.setError(getString(R.string.plz_enter_name));
            et_name.requestFocus();
            return false;
        } else {
            ti_name.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Same pattern for email, writing str_email without trimming.
     */
    private boolean validateEmail() {
        str_email = et_email.getText().toString();
        if (TextUtils.isEmpty(str_email)) {
            et_email.setError(getString(R.string.plz_enter_email));
            et_email.requestFocus();
            return false;
        } else {
            ti_email.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Contact must be exactly ten characters of any kind: "98765" fails and "9876543210" passes.
     * The check counts characters, not digits.
     */
    private boolean validatContact() {
        str_contact = et_contact.getText().toString();
        if (TextUtils.isEmpty(str_contact) || str_contact.length() != 10) {
            et_contact.setError(getString(R.string.plz_enter_contact));
            et_contact.requestFocus();
            return false;
        } else {
            ti_contact.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Fee is checked only for presence and is sent as the typed text.
     */
    private boolean validateFee() {
        str_fee = et_fee.getText().toString();

        if (TextUtils.isEmpty(str_fee)) {
            et_fee.setError(getString(R.string.plz_enter_fee));
            et_fee.requestFocus();
            return false;
        } else {
            ti_fee.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Same pattern for the password, which is sent as typed.
     */
    private boolean validatePass() {
        str_password = et_password.getText().toString();
        if (TextUtils.isEmpty(str_password)) {
            et_password.setError(getString(R.string.plz_enter_pass));
            et_password.requestFocus();
            return false;
        } else {
            ti_password.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Same pattern for location.
     */
    private boolean validateLocation() {
        str_location = et_location.getText().toString();
        if (TextUtils.isEmpty(str_location)) {
            et_location.setError(getString(R.string.plz_enter_location));
            et_location.requestFocus();
            return false;
        } else {
            ti_location.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Same pattern for availability.
     */
    private boolean validateAvailability() {
        str_availability = et_availability.getText().toString();
        if (TextUtils.isEmpty(str_availability)) {
            et_availability.setError(getString(R.string.plz_enter_availability));
            et_availability.requestFocus();
            return false;
        } else {
            ti_availability.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Same pattern for the bio, the last check before the request is built.
     */
    private boolean validateBio() {
        str_bio = et_bio.getText().toString();
        if (TextUtils.isEmpty(str_bio)) {
            et_bio.setError(getString(R.string.plz_enter_bio));
            et_bio.requestFocus();
            return false;
        } else {
            ti_bio.setErrorEnabled(false);
        }

        return true;
    }




}
