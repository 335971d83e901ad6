/*
 * Robolectric tests of helper classes that have no screen of their own. They cover an
 * encrypt/decrypt pair with its failure cases, hex and density conversions, a MediaCodec queue
 * that runs calls on its own HandlerThread, small factories and filters, listener bridges, a
 * log-based failure reporter, reading LatLngBounds from a length-prefixed parcel, and a map view
 * that creates its delegate lazily. Each test builds its own objects and shares no state with the
 * others beyond the constant KEY.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.*;
import android.content.Context;
import android.media.*;
import android.os.*;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.lang.reflect.Proxy;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * A 16-byte key; the failure cases use 5-byte arrays in its place.
     */
    static final byte[] KEY = "0123456789abcdef".getBytes();

    /**
     * Only CryptoException is caught, so a run that returns normally fails the test, and any other
     * exception escapes and fails it too.
     */
    static void assertCrypto(ThrowingRunnable run) {
        try {
            run.run();
            fail("no CryptoException");
        } catch (CryptoException expected) {
        }
    }

    interface ThrowingRunnable {
        void run() throws CryptoException;
    }

    @Test
    public void cipherRoundTripAndFailures() throws Exception {
        CipherHelper cipher = new CipherHelper(new SecureRandom());
        byte[] data = "twenty bytes of data".getBytes();
        String text = cipher.encrypt(KEY, data);
        // Twenty bytes of input give 48 bytes once the Base64 text is decoded; the test fixes this
        // length.
        assertEquals(48, Base64Util.decode(text, false).length);
        assertArrayEquals(data, cipher.decrypt(KEY, text));
        // Sixteen zero bytes, non-Base64 text, 5-byte keys and twenty zero bytes must each end in
        // CryptoException and not in some other exception.
        assertCrypto(() -> cipher.decrypt(KEY, Base64Util.encode(new byte[16], false)));
        assertCrypto(() -> cipher.decrypt(KEY, "not base64 !"));
        assertCrypto(() -> cipher.encrypt(new byte[5], data));
        assertCrypto(() -> cipher.decrypt(new byte[5], text));
        assertCrypto(() -> cipher.decrypt(KEY, Base64Util.encode(new byte[20], false)));
    }

    @Test
    public void conversions() {
        // The bytes 0, -1 and 31 become the lowercase pairs 00, ff and 1f. Decoding accepts mixed
        // case, and an odd number of digits such as "abc" throws IllegalArgumentException.
        assertEquals("00ff1f", ConversionUtils.toHexString(new byte[] {0, -1, 31}));
        assertArrayEquals(new byte[] {0, -1, 31}, ConversionUtils.hexToBytes("00FF1f"));
        assertThrows(IllegalArgumentException.class, () -> ConversionUtils.hexToBytes("abc"));
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.density = 2f;
        // 301 px at density 2 is 150.5 dp; the expected 151 shows that the half is rounded up.
        assertEquals(151, ConversionUtils.pxToDp(301, 0, metrics));
        assertTrue(ConversionUtils.hasValidDensity(metrics));
        metrics.density = 0f;
        assertFalse(ConversionUtils.hasValidDensity(metrics));
        assertFalse(ConversionUtils.hasValidDensity(null));
        // Robolectric runs the test body on its main looper thread, so this returns true.
        assertTrue(ConversionUtils.isMainThread());
        assertTrue(ConversionUtils.isNullOrEmpty(""));
        assertTrue(ConversionUtils.isNullOrEmpty(null));
        assertFalse(ConversionUtils.isNullOrEmpty("a"));
    }

    /**
     * A Handler runs its messages in order, so when the latch runs, every call queued before it
     * has run. A 5-second timeout fails the assertion and does not hang the test.
     */
    static void drain(AsyncCodecQueue queue) throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        queue.handler.post(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void codecQueueReachesCodecAndRethrowsItsError() throws Exception {
        // A test decoder with 64-byte buffers whose step copies each input buffer straight to
        // output.
        ShadowMediaCodec.addDecoder("video/test", new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in)));
        MediaCodec codec = MediaCodec.createDecoderByType("video/test");
        codec.configure(MediaFormat.createVideoFormat("video/test", 16, 16), null, null, 0);
        codec.start();
        AsyncCodecQueue queue = new AsyncCodecQueue(codec, new HandlerThread("codec"));
        queue.start();
        int index = codec.dequeueInputBuffer(0);
        codec.getInputBuffer(index).put(new byte[] {1, 2, 3});
        // The arguments are index, offset 5, size 3, time 10 µs and flags 0. The call reaches the
        // codec on the queue's thread, so drain must run before any output is read.
        queue.queueInputBuffer(index, 5, 3, 10L, 0);
        drain(queue);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int output = codec.dequeueOutputBuffer(info, 0);
        // The first dequeue may report a format change, not a buffer; one retry then gives the
        // output.
        if (output == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            output = codec.dequeueOutputBuffer(info, 0);
        }
        assertTrue(output >= 0);
        assertEquals(10L, info.presentationTimeUs);

        // The same input index is queued a second time. The test expects the codec's failure on
        // the handler thread to surface as a RuntimeException from the next queueInputBuffer call.
        queue.queueInputBuffer(index, 0, 3, 20L, 0);
        drain(queue);
        assertThrows(RuntimeException.class, () -> queue.queueInputBuffer(0, 0, 1, 30L, 0));
        queue.flush();
        // After flush and stop, the handler thread must finish within 2 seconds.
        queue.stop();
        queue.handlerThread.join(2000);
        assertFalse(queue.handlerThread.isAlive());
    }

    @Test
    public void setIfNullAndNonNullFilter() {
        AtomicReference<Object> ref = new AtomicReference<>();
        // setIfNull works like compareAndSet with an expected null: the first call stores "a" and
        // returns true, and the second finds "a" and changes nothing.
        assertTrue(AtomicReferences.setIfNull(ref, null, "a"));
        assertFalse(AtomicReferences.setIfNull(ref, null, "b"));
        assertEquals("a", ref.get());
        ResultItem a = new ResultItem() { };
        ResultItem b = new ResultItem() { };
        List<ResultItem> input = Arrays.asList(null, a, null, b);
        // Nulls are dropped and the order a, b is kept. The input still has 4 elements; it could
        // not shrink in any case, because Arrays.asList gives a fixed-size list.
        assertEquals(Arrays.asList(a, b), NonNullListFilter.INSTANCE.apply(input));
        assertEquals(4, input.size());
    }

    @Test
    public void factoriesBuildFromTheirProviders() {
        PrimaryData first = new PrimaryData() { };
        SecondaryData second = new SecondaryData() { };
        // The factory must hand back the exact objects its providers return, not copies.
        DataPair pair = (DataPair) new DataPairFactory((PrimaryDataProvider) () -> first,
                (SecondaryDataProvider) () -> second).create();
        assertSame(first, pair.first);
        assertSame(second, pair.second);

        Context context = RuntimeEnvironment.getApplication();
        // Only the third provider is given; the component is expected to carry that context and
        // the shared executor instance.
        ServiceComponent component = (ServiceComponent) new ServiceFactory(null, null,
                (ContextProvider) () -> context).create();
        assertSame(context, component.context);
        assertSame(SharedExecutors.instance, component.executor);

        assertEquals("v", new StringExtractor((StringSource) () -> "v").create());
        // requireValue throws NullPointerException when its source yields null.
        assertThrows(NullPointerException.class, () -> StringExtractor.requireValue(() -> null));
    }

    @Test
    public void startNotifierAndListenerBridge() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        List<Object> calls = new ArrayList<>();
        // The proxy records each callback it receives as "method:firstArgument", so the list shows
        // both which callback ran and for which activity.
        Application.ActivityLifecycleCallbacks callbacks = (Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {Application.ActivityLifecycleCallbacks.class},
                (proxy, method, args) -> calls.add(method.getName() + ":" + args[0]));
        // notifyStarted is expected to make exactly one call, onActivityStarted, with the activity
        // that was passed in.
        new ActivityStartNotifier(null, activity).notifyStarted(callbacks);
        assertEquals(Arrays.asList("onActivityStarted:" + activity), calls);

        calls.clear();
        AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() { };
        // The bridge turns full-screen shown into onAdOpened and dismissed into onAdClosed, and
        // each callback must receive the adapter the bridge was built with.
        InterstitialListenerAdapter bridge = new InterstitialListenerAdapter(adapter, new MediationInterstitialListener() {
            public void onAdOpened(AbstractAdViewAdapter source) { calls.add("opened:" + (source == adapter)); }
            public void onAdClosed(AbstractAdViewAdapter source) { calls.add("closed:" + (source == adapter)); }
        });
        bridge.onAdShowedFullScreenContent();
        bridge.onAdDismissedFullScreenContent();
        assertEquals(Arrays.asList("opened:true", "closed:true"), calls);
    }

    @Test
    public void activeViewFailureReachesReporter() {
        IllegalStateException error = new IllegalStateException("boom");
        // The constructor argument has no effect on the log tag; the throwable must be logged
        // exactly once under the tag below.
        new ActiveViewReporter("ignored").reportFailure(error);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ActiveViewListener.callActiveViewJs");
        assertEquals(1, logs.size());
        assertSame(error, logs.get(0).throwable);
    }

    /**
     * The header is the id with all 16 high bits set, followed by a length int written as 0, which
     * end later fills in. The returned position is where the payload starts. For example, from
     * position 0 it writes 8 bytes and returns 8.
     */
    static int begin(Parcel parcel, int id) {
        parcel.writeInt(id | 0xffff0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * start - 4 is the length placeholder that begin wrote. For a payload running from 8 to 20, it
     * writes 12 there and moves back to 20 so writing can go on.
     */
    static void end(Parcel parcel, int start) {
        int endPosition = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(endPosition - start);
        parcel.setDataPosition(endPosition);
    }

    @Test
    public void boundsFromParcelSkipUnknownFields() {
        LatLng southwest = new LatLng(1, 2);
        LatLng northeast = new LatLng(3, 4);
        Parcel parcel = Parcel.obtain();
        // The outer object header wraps fields 2 and 3, which hold the two corners. Between them
        // sits field 7, which the reader must skip using its length.
        int object = begin(parcel, ParcelReader.OBJECT_HEADER);
        int field = begin(parcel, 2);
        southwest.writeToParcel(parcel, 0);
        end(parcel, field);
        int unknown = begin(parcel, 7);
        parcel.writeString("field of a newer writer");
        end(parcel, unknown);
        field = begin(parcel, 3);
        northeast.writeToParcel(parcel, 0);
        end(parcel, field);
        end(parcel, object);
        // The position is rewound to 0 so the reader starts at the outer header.
        parcel.setDataPosition(0);
        LatLngBounds bounds = (LatLngBounds) new LatLngBoundsCreator().createFromParcel(parcel);
        assertEquals(southwest, bounds.southwest);
        assertEquals(northeast, bounds.northeast);
    }

    @Test
    public void lazyMapViewCreatesDelegateOnceAndReplaysCallbacks() {
        Context context = RuntimeEnvironment.getApplication();
        LazyMapViewDelegate lazy = new LazyMapViewDelegate(new FrameLayout(context), context, new GoogleMapOptions());
        List<String> ready = new ArrayList<>();
        lazy.pendingCallbacks.add(() -> ready.add("first"));
        List<Object> created = new ArrayList<>();
        // The listener itself stores the new delegate in lazy.delegate, and the second getMapAsync
        // is expected to see it and create nothing.
        DelegateCreatedListener listener = delegate -> {
            lazy.delegate = delegate;
            created.add(delegate);
        };
        lazy.getMapAsync(listener);
        lazy.getMapAsync(listener);
        assertEquals(1, created.size());
        assertTrue(created.get(0) instanceof MapViewDelegate);
        // The callback queued before the first call runs once and is then removed from the queue.
        assertEquals(Arrays.asList("first"), ready);
        assertTrue(lazy.pendingCallbacks.isEmpty());
    }
}
