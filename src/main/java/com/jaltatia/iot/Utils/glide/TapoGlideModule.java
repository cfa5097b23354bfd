/*
 * Glide module that runs the superclass registration and then adds two loaders, for xq.c and d_2
 * models, each read as an InputStream through its factory. c() reports false.
 */
package com.jaltatia.iot.Utils.glide;

import app.imageloader.d_2;
import app.imageloader.e_2;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import j0.a_2;

import java.io.InputStream;

import xq.b_2;

public class TapoGlideModule extends a_2 {
    @Override
    public boolean c() {
        return false;
    }

    @Override
    public void a(Context context, Glide glide, Registry registry) {
        super.a(context, glide, registry);
        registry.a(xq.c.class, InputStream.class, new b_2.a_2());
        registry.a(d_2.class, InputStream.class, new e_2.a_2());
    }
}
