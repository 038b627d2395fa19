/*
 * Turns a bitmap into a map holding its PNG bytes as Base64 text and some of its properties, then
 * sends that map to a callback on the main dispatcher through DeliverMapToCallbackCoroutine.
 * create copies the bitmap, URI and callback into a fresh instance and stores the coroutine scope
 * in L$0. invokeSuspend later reads that scope to launch the delivery. invoke chains the two steps
 * and resumes with Unit.
 */
package io.storage;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class BitmapToMapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap $bitmap;
    public final i2.k_2 $callback;
    public final Uri $uri;
    /**
     * Holds the scope object given to create. invokeSuspend casts it to CoroutineScope, so a run
     * started without create would fail on a null scope.
     */
    public Object L$0;

    public BitmapToMapCoroutine(Bitmap bitmap, Uri uri, i2.k_2 callback, Continuation continuation) {
        super(2, continuation);
        this.$bitmap = bitmap;
        this.$uri = uri;
        this.$callback = callback;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        BitmapToMapCoroutine bitmapToMapCoroutine = new BitmapToMapCoroutine(this.$bitmap, this.$uri, this.$callback, continuation);
        bitmapToMapCoroutine.L$0 = obj;
        return bitmapToMapCoroutine;
    }

    @Override 
    public final Object invoke(Object scope, Object continuation) {
        return ((BitmapToMapCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        // PNG bytes of the bitmap, Base64 without line breaks
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100 for this format.
        this.$bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        String encoded = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
        // The map always has six keys. The URI goes through String.valueOf, so a null URI becomes
        // the text "null". The four numeric entries are boxed Integers taken straight from the
        // bitmap.
        Map mapOf = MapsKt.mapOf(new Pair[]{new Pair("base64", encoded), new Pair("uri", String.valueOf(this.$uri)), new Pair("width", Integer.valueOf(this.$bitmap.getWidth())), new Pair("height", Integer.valueOf(this.$bitmap.getHeight())), new Pair("byteCount", Integer.valueOf(this.$bitmap.getByteCount())), new Pair("density", Integer.valueOf(this.$bitmap.getDensity()))});
        // The delivery runs as a child of the same scope on the main dispatcher. This method
        // returns Unit without waiting for the callback.
        BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new DeliverMapToCallbackCoroutine(this.$callback, mapOf, null));
        return Unit.INSTANCE;
    }
}
