package io.storage;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;

import I2.F_2;
import I2.w_2;
import I2.y_2;

import java.io.ByteArrayOutputStream;
import java.util.Map;

/**
 * Encodes a bitmap as PNG and delivers it as a map with the keys base64, uri, width, height,
 * byteCount and density.
 */
public final class BitmapToMapCoroutine extends v2.h_2 implements B2.p_2 {
    public final Bitmap $bitmap;
    public final i2.k_2 $callback;
    public final Uri $uri;
    public Object L$0;

    public BitmapToMapCoroutine(Bitmap bitmap, Uri uri, i2.k_2 callback, t2.c_2 continuation) {
        super(2, continuation);
        this.$bitmap = bitmap;
        this.$uri = uri;
        this.$callback = callback;
    }

    @Override 
    public final t2.c_2 i(Object obj, t2.c_2 continuation) {
        BitmapToMapCoroutine bitmapToMapCoroutine = new BitmapToMapCoroutine(this.$bitmap, this.$uri, this.$callback, continuation);
        bitmapToMapCoroutine.L$0 = obj;
        return bitmapToMapCoroutine;
    }

    @Override 
    public final Object g(Object obj, Object obj2) {
        return ((BitmapToMapCoroutine) i((w_2) obj, (t2.c_2) obj2)).l(p2.m_2.a);
    }

    @Override 
    public final Object l(Object obj) {
        b0.j_2.P(obj);
        w_2 coroutineScope = (w_2) this.L$0;
        // PNG bytes of the bitmap, Base64 without line breaks
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        this.$bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        // With NO_WRAP the Base64 text has no line breaks.
        String encoded = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
        // byteCount is the bitmap's in-memory size, not the PNG length. For example, a 100×50
        // ARGB_8888 bitmap gives 100 × 50 × 4 = 20000.
        Map mapOf = q2.u_2.U(new p2.f_2[]{new p2.f_2("base64", encoded), new p2.f_2("uri", String.valueOf(this.$uri)), new p2.f_2("width", new Integer(this.$bitmap.getWidth())), new p2.f_2("height", new Integer(this.$bitmap.getHeight())), new p2.f_2("byteCount", new Integer(this.$bitmap.getByteCount())), new p2.f_2("density", new Integer(this.$bitmap.getDensity()))});
        P2.e_2 dispatcher = F_2.a;
        y_2.n(coroutineScope, N2.n_2.a, null, new DeliverMapToCallbackCoroutine(this.$callback, mapOf, null), 2);
        return p2.m_2.a;
    }
}
