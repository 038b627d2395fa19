/*
 * Creates a new document with a given name and MIME type inside a folder named by a URI string,
 * writes a byte array into it, and sends a map that describes the document to the callback on the
 * main dispatcher. Any throwable raised along the way is caught. If a document was already
 * created, e() is called on it, and the error reaches the callback through
 * ReportCreateFailureCoroutine. Both outcomes are launched on the scope that create stores in L$0.
 */
package io.storage;

import android.content.Context;
import android.net.Uri;

import helper.ContactFiller;
import plugin.ContextProvider;

import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class CreateDocumentAndWriteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final i2.k_2 $callback;
    public final byte[] $data;
    public final String $fileName;
    public final String $folderUri;
    public final String $mimeType;
    public Object L$0;
    public final Storage this$0;

    public CreateDocumentAndWriteCoroutine(Storage storage, String str, String str2, String str3, byte[] bArr, i2.k_2 callback, Continuation continuation) {
        super(2, continuation);
        this.this$0 = storage;
        this.$folderUri = str;
        this.$fileName = str2;
        this.$mimeType = str3;
        this.$data = bArr;
        this.$callback = callback;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        CreateDocumentAndWriteCoroutine createDocumentAndWriteCoroutine = new CreateDocumentAndWriteCoroutine(this.this$0, this.$folderUri, this.$fileName, this.$mimeType, this.$data, this.$callback, continuation);
        createDocumentAndWriteCoroutine.L$0 = obj;
        return createDocumentAndWriteCoroutine;
    }

    @Override 
    public final Object invoke(Object scope, Object continuation) {
        return ((CreateDocumentAndWriteCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        // Stays null until d returns a document, so the catch block calls e() only on a document
        // that this run actually created.
        androidx.documentfile.provider.a_2 documentFile = null;
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        try {
            ContextProvider contextProvider = this.this$0.contextProvider;
            ContextProvider contextProvider2 = this.this$0.contextProvider;
            Context context = contextProvider.getContext();
            Uri parse = Uri.parse(this.$folderUri);
            androidx.documentfile.provider.a_2 createdFile = ContactFiller.fromUri(context, parse).d(this.$fileName, this.$mimeType);
            // A null result from d becomes a FileNotFoundException so that it takes the same
            // reporting path as every other failure. Because nothing was created, e() is not
            // called.
            if (createdFile == null) {
                throw new FileNotFoundException("cannot create '" + this.$mimeType + "' in " + this.$folderUri + " (folder missing or access lost)");
            }
            // From here on a failure removes the partly written document again.
            documentFile = createdFile;
            // The stream opens on the URI of the new document. A null stream is turned into an
            // exception, and since documentFile is already set by then, that case also leads to
            // e().
            OutputStream openOutputStream = contextProvider2.getContext().getContentResolver().openOutputStream(createdFile.k());
            if (openOutputStream == null) {
                throw new FileNotFoundException("cannot open '" + this.$mimeType + "' for writing");
            }
            OutputStream outputStream = openOutputStream;
            try {
                outputStream.write(this.$data);
                outputStream.flush();
            } catch (Throwable th) {
                // closeFinally closes the stream and, if closing also fails, attaches that error
                // to th as suppressed. Rethrowing th then sends control to the outer catch.
                CloseableKt.closeFinally(outputStream, th);
                throw th;
            }
            // On the success path the stream is closed normally. If this close fails, the error
            // still reaches the outer catch and the document gets e().
            CloseableKt.closeFinally(outputStream, null);
            Context context2 = contextProvider2.getContext();
            Uri uri = createdFile.k();
            // The map is built from a fresh wrapper around the document URI, read back after the
            // write has finished.
            Map map = ContactFiller.toMap(ContactFiller.fromUri(context2, uri));
            BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new DeliverMapCoroutine(this.$callback, map, null));
        } catch (Throwable th) {
            if (documentFile != null) {
                try {
                    documentFile.e();
                } catch (Throwable unused) {
                }
            }
            // The folder URI string, not a parsed Uri, is passed on as the detail for the failure
            // report.
            BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ReportCreateFailureCoroutine(this.$callback, th, this.$folderUri, null));
        }
        return Unit.INSTANCE;
    }
}
