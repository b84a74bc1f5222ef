package com.ay.streamingsingles.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.ay.streamingsingles.Controller;
import com.ay.streamingsingles.R;
import com.ay.streamingsingles.Rest.RestClient;
import com.ay.streamingsingles.SharedPref;

/**
 * The launcher. It sets up what the other screens share, then opens LoginActivity. Started with
 * CMD=EXIT, as the double back press on Login and Main does, it finishes at once and the app ends.
 */
public class SplashActivity extends AppCompatActivity {
    private static final long DELAY_MS = 1500;
    public static SharedPref spref;
    public static Controller controller;
    private static RestClient restClient;

    public static RestClient getRestClient() {
        return restClient;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("EXIT".equals(getIntent().getStringExtra("CMD"))) {
            finish();
            return;
        }
        spref = new SharedPref(getApplicationContext());
        controller = new Controller(getApplicationContext());
        restClient = new RestClient(getString(R.string.base_url));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            }
        }, DELAY_MS);
    }
}
