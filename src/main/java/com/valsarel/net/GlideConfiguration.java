/*
 * Configures the app-wide Glide image loader by capping its in-memory resource cache, turning off
 * manifest module lookup and adding GIF decoders. Glide calls applyOptions while it builds its
 * singleton and registerComponents afterwards with the built instance, whose bitmap and array
 * pools are shared with the new decoders.
 */
package com.valsarel.net;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.StreamGifDecoder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class GlideConfiguration extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 10 * 1024 * 1024 = 10,485,760 bytes; LruResourceCache evicts least recently used
        // resources once their total size passes this.
        int memorySize = 10 * 1024 * 1024; // 使用10M内存作为缓存
        builder.setMemoryCache(new LruResourceCache(memorySize));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
        // register ResourceDecoders and other components.
        List<ImageHeaderParser> parsers = registry.getImageHeaderParsers();
        // One ByteBufferGifDecoder serves both registrations; the stream decoder reads the
        // InputStream into a buffer and hands it to this same decoder.
        ByteBufferGifDecoder byteDecode = new ByteBufferGifDecoder(context, parsers,
                glide.getBitmapPool(), glide.getArrayPool());
        // append adds these decoders after those already in the GIF bucket, so Glide's own
        // decoders are tried first.
        registry
                .append(Registry.BUCKET_GIF, ByteBuffer.class, GifDrawable.class, byteDecode)
                .append(Registry.BUCKET_GIF, InputStream.class, GifDrawable.class,
                        new StreamGifDecoder(parsers, byteDecode, glide.getArrayPool()));
    }
}
