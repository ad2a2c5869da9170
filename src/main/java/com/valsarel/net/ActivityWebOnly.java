package com.valsarel.net;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valsarel.net.databinding.UiWebOnlyBinding;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows one web page full screen, with nothing around it: the privacy and ICP pages of the Me tab
 * and an article's video. The page's address comes in the extra "url".
 */
public class ActivityWebOnly extends AppCompatActivity {

    private UiWebOnlyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UiWebOnlyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.web.getSettings().setJavaScriptEnabled(true);
        binding.web.getSettings().setDomStorageEnabled(true);
        // links open inside this page
        binding.web.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            binding.web.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        binding.web.destroy();
        super.onDestroy();
    }
}
