package com.valsarel.net.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valsarel.net.databinding.DialogMyTryBinding;

/**
 * Message box of my trials and my orders: shows the server's note for a row (extra "msg") with a
 * button that closes it.
 */
public class MyTryDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogMyTryBinding binding = DialogMyTryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        String msg = getIntent().getStringExtra("msg");
        binding.tvMsg.setText(msg == null ? "" : msg);
        binding.tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
