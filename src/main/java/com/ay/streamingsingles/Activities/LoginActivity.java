/*
 * Signs a user in. The two text fields are checked for emptiness, and then the username and
 * password go through the REST client held by SplashActivity. A reply whose first record has query
 * status "AlreadyPresent" stores that record's id under Utils.UID and opens MainActivity with the
 * record's gender and verified flag. Any other status text is shown as a toast, and a failed call
 * shows a generic error. The validators fill str_username and str_pass, which onLogin then sends,
 * so they must run before the request is built.
 */
package com.ay.streamingsingles.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ay.streamingsingles.LoadingSpinner;
import com.ay.streamingsingles.R;
import com.ay.streamingsingles.StreamingSingleModel;
import com.ay.streamingsingles.Utils;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    private String TAG = "LoginActivity";
    @BindView(R.id.ti_username)
    TextInputLayout ti_username;
    @BindView(R.id.et_username)
    TextInputEditText et_username;

    @BindView(R.id.ti_pass)
    TextInputLayout ti_pass;
    @BindView(R.id.et_pass)
    TextInputEditText et_pass;
    /**
     * Filled by the validators just before each login request; they hold the raw field text,
     * untrimmed.
     */
    private String str_username,str_pass;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_login);
        // Fills the @BindView fields from the layout inflated just above, so it has to follow
        // setContentView or the views would not exist yet.
        ButterKnife.bind(LoginActivity.this);
    }

    /**
     * Takes a View so it can serve as a click handler. Validation stops at the first empty field,
     * so only that field shows an error.
     */
    public void onLogin(View v){
        if (!validateUserName()) {
            return;
        }
        if (!validatPass()) {
            return;
        }
        // The spinner is dismissed in both callbacks, so it stays up for exactly one request.
        final LoadingSpinner loadingSpinner = new LoadingSpinner(LoginActivity.this);
        loadingSpinner.show();
        loadingSpinner.setProgressName("Please wait ...");
        // Retrofit's enqueue runs the call in the background and, on Android, delivers the
        // callbacks on the main thread, so they can update views and start activities directly.
        SplashActivity.getRestClient().getRestInterface().doLogin(str_username,str_pass).enqueue(new Callback<List<StreamingSingleModel>>() {
            @Override
            public void onResponse(Call<List<StreamingSingleModel>> call, Response<List<StreamingSingleModel>> response) {
                loadingSpinner.dismiss();
                // A non-2xx status changes nothing on screen, and only the first element of the
                // reply list is read.
                if(response.isSuccessful()){
                    StreamingSingleModel streamingSingleModel = response.body().get(0);
                    Log.d(TAG,"queryStatus="+streamingSingleModel.getQueryStatus());
                    // With a null status nothing further happens and the user stays on this
                    // screen.
                    if(streamingSingleModel.getQueryStatus()!=null){
                        if(streamingSingleModel.getQueryStatus().equalsIgnoreCase("AlreadyPresent")){
                            // Prepending "" turns the id into a String whatever its type: an id of
                            // 42 is stored as "42". Gender and the verified flag below are
                            // converted the same way, and a null would become the text "null".
                            SplashActivity.spref.setData(Utils.UID,""+streamingSingleModel.getId());
                            Toast.makeText(LoginActivity.this,"Login successful",Toast.LENGTH_SHORT).show();
                            Intent intent  = new Intent(LoginActivity.this,MainActivity.class);
                            intent.putExtra(Utils.INTENT_GENDER,""+streamingSingleModel.getGender());
                            intent.putExtra(Utils.INTENT_IS_VERIFIED,""+streamingSingleModel.getIsVerified());
                            startActivity(intent);
                            // Finishing removes the login screen, so pressing back in MainActivity
                            // does not return here.
                            finish();
                        }else{
                            // Any status other than "AlreadyPresent" is shown to the user exactly
                            // as the server sent it.
                            Toast.makeText(LoginActivity.this,""+streamingSingleModel.getQueryStatus(),Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<List<StreamingSingleModel>> call, Throwable t) {
                loadingSpinner.dismiss();
                Toast.makeText(LoginActivity.this,"Something went wrong please try again",Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onForgot(View v){

    }

    public void onCreate(View v){
        startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
    }

    /**
     * Copies the username text into str_username. Empty text puts an error on the edit text, moves
     * focus there and returns false; otherwise the layout's error area is switched off.
     */
    private boolean validateUserName() {
        str_username = et_username.getText().toString();
        if (TextUtils.isEmpty(str_username)) {
            et_username.setError(getString(R.string.plz_enter_username));
            et_username.requestFocus();
            return false;
        } else {
            ti_username.setErrorEnabled(false);
        }

        return true;
    }
    private boolean validatPass() {
        str_pass = et_pass.getText().toString();
        if (TextUtils.isEmpty(str_pass)) {
            et_pass.setError(getString(R.string.plz_enter_pass));
            et_pass.requestFocus();
            return false;
        } else {
            ti_pass.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Set by the first back press and cleared two seconds later by a posted runnable.
     */
    private boolean doubleTapPressed;
    @Override
    public void onBackPressed() {
        // Second press within the window: SplashActivity starts in a new, cleared task with
        // CMD=EXIT, which removes every activity of the current task.
        if (doubleTapPressed) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("CMD", "EXIT");
            startActivity(intent);
            finish();
            return;
        }

        this.doubleTapPressed = true;
        Toast.makeText(this, "Touch again to exit", Toast.LENGTH_SHORT).show();

        // Example: a press at 0 s shows the toast, a press at 1.5 s exits, and a press at 2.5 s
        // counts as a first press again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleTapPressed = false;
            }
        }, 2000);
    }

}
