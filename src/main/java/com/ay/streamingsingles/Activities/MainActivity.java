/*
 * Lists the records for one gender. The gender and verified flag arrive as intent extras, the
 * adapter is attached to an empty list, and a request for that gender's records either fills the
 * list or shows the no-data layout. The order in onCreate matters: the extras must be read before
 * the adapter is built, because isVerified is handed to it then, and the adapter must exist before
 * the reply is appended. Back handling is the same two-second double press used on the login
 * screen.
 */
package com.ay.streamingsingles.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ay.streamingsingles.LoadingSpinner;
import com.ay.streamingsingles.MainAdapter;
import com.ay.streamingsingles.R;
import com.ay.streamingsingles.StreamingSingleModel;
import com.ay.streamingsingles.Utils;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {
    private String TAG  ="gender";
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;
    private MainAdapter adapter;
    private String gender;
    private boolean doubleTapPressed;
    /**
     * One instance shared with MainAdapter; replies are appended to it in place, so the adapter
     * always reads the same list.
     */
    private ArrayList<StreamingSingleModel> list;
    /**
     * Overwritten in getIntentData by the extra, which is null when the intent does not carry it.
     */
    String isVerified = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        getIntentData();
        setListAdapter();
        fetchData();
    }

    private void fetchData() {
        final LoadingSpinner loadingSpinner = new LoadingSpinner(this);
        loadingSpinner.show();
        loadingSpinner.setProgressName("Loading records please wait ...");
        // gender is sent exactly as received, including null when the extra was absent.
        SplashActivity.getRestClient().getRestInterface().getRecords(gender).enqueue(new Callback<List<StreamingSingleModel>>() {
            @Override
            public void onResponse(Call<List<StreamingSingleModel>> call, Response<List<StreamingSingleModel>> response) {
                loadingSpinner.dismiss();
                if(response.isSuccessful()){
                    // An empty reply shows the placeholder and leaves the list unchanged, while a
                    // non-2xx reply changes nothing on screen.
                    if(response.body().size()==0){
                        no_data_layout.setVisibility(View.VISIBLE);
                    }else{
                        no_data_layout.setVisibility(View.GONE);
                        // The list is changed in place, so notifyDataSetChanged is what makes the
                        // ListView redraw. Records are appended rather than replacing earlier
                        // ones.
                        list.addAll(response.body());
                        adapter.notifyDataSetChanged();
                        Log.d(TAG,"onREsponse="+list.size());
                    }
                }
            }

            @Override
            public void onFailure(Call<List<StreamingSingleModel>> call, Throwable t) {
                loadingSpinner.dismiss();
                Log.d(TAG,"onFailure="+t.getMessage());
                Toast.makeText(MainActivity.this,"Error:"+t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setListAdapter() {
        list = new ArrayList<>();
        adapter = new MainAdapter(MainActivity.this,list,isVerified);
        lv.setAdapter(adapter);
    }

    private void getIntentData() {
        // When started from LoginActivity, both values were built with ""+..., so they are never
        // null there but may hold the text "null".
        gender = getIntent().getStringExtra(Utils.INTENT_GENDER);
        isVerified= getIntent().getStringExtra(Utils.INTENT_IS_VERIFIED);
        Log.d(TAG,"gender="+gender);
    }

    @Override
    public void onBackPressed() {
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

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleTapPressed = false;
            }
        }, 2000);
    }
}
