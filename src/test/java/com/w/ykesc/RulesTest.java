/*
 * Checks rules of the shared utilities and ad wrappers under Robolectric: phone masking, amounts
 * shown in 万 and the one-second click guard. It also checks that JsonCallback builds a nested
 * generic bean from a raw OkHttp response, and which events AdUtils passes to its callback. The ad
 * calls run against the TopOn classes under stubs, which call back before returning. For that
 * reason each setCsjjhId or setBanner call has filled its list by the next line.
 * ATStandIn.failNextRequest turns exactly one following load into a failure.
 */
package com.w.ykesc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.anythink.core.api.ATStandIn;
import com.lzy.okgo.model.Response;
import com.w.topon.BackBean;
import com.w.topon.TopOnAdUtils;
import com.wd.ad.CsjJhUtil.AdUtils;
import com.wd.ad.http.bean.ResponseBean;
import com.wd.ad.http.callbck.JsonCallback;
import com.wd.ad.models.YqmbdBean;
import com.wd.ad.utils.Utils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void phonesAreMaskedAndLargeAmountsShownIn万() {
        // The first three and last four digits stay and the middle four become asterisks.
        assertEquals("138****5678", Utils.mobileEncrypt("13812345678"));
        assertEquals("9999", Utils.numWw("9999"));
        assertEquals("1万", Utils.numWw("10000"));
        // 12399 / 10000 = 1.2399 shows as 1.23, so the digits past the second decimal are cut, not
        // rounded up to 1.24.
        assertEquals("1.23万", Utils.numWw("12399"));
    }

    @Test
    public void aRepeatedClickWithinASecondIsRefused() {
        // past any click left from an earlier test's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        // The first click passes, and a second one at the same Robolectric clock time is refused.
        assertTrue(Utils.isFastClick());
        assertFalse(Utils.isFastClick());
        // Exactly 1000 ms later a click is accepted again, so a gap of one full second no longer
        // counts as fast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(Utils.isFastClick());
    }

    @Test
    public void jsonCallbackConvertsIntoItsTypeArgument() throws Throwable {
        // The response is built by hand, so convertResponse runs on a known body without any
        // network call.
        okhttp3.Response raw = new okhttp3.Response.Builder()
                .request(new Request.Builder().url("http://app-api.example/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"),
                        "{\"code\":1,\"info\":\"ok\",\"data\":[{\"tap_name\":\"a\",\"teamnumber\":3}]}"))
                .build();
        // The anonymous subclass keeps ResponseBean<List<YqmbdBean>> in its generic superclass at
        // runtime. onSuccess stays empty because only convertResponse is exercised.
        ResponseBean<List<YqmbdBean>> bean = new JsonCallback<ResponseBean<List<YqmbdBean>>>() {
            @Override
            public void onSuccess(Response<ResponseBean<List<YqmbdBean>>> response) {
            }
        }.convertResponse(raw);
        assertEquals(1, bean.code);
        // The JSON keys tap_name and teamnumber fill the bean's fields of the same names.
        assertEquals("a", bean.data.get(0).getTap_name());
        assertEquals(3, bean.data.get(0).getTeamnumber());
    }

    @Test
    public void adEventsReachTheCallerWithTheScaledRevenue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> statuses = new ArrayList<>();
        List<String> ecpm = new ArrayList<>();
        // With the reward video classes firing every event during show, the whole status sequence
        // is in the list when setCsjjhId returns.
        AdUtils.getInstance(activity).setCsjjhId(2, back -> {
            statuses.add(back.getStatus());
            if (back.getEcpm() != null) ecpm.add(back.getEcpm());
        });
        assertEquals("[5, 7, 1, 4]", statuses.toString());
        // Only one event carries an eCPM: the publisher revenue 0.0123 (12.3 / 1000) times 100000
        // gives 1230.0, the same product doublemul yields on the next line.
        assertEquals("[1230.0]", ecpm.toString());
        assertEquals(1230.0, TopOnAdUtils.doublemul(0.0123, 100000), 0);

        statuses.clear();
        // The switch is consumed by the next load, so this call reports only the single failure
        // status 3.
        ATStandIn.failNextRequest = true;
        AdUtils.getInstance(activity).setCsjjhId(2, back -> statuses.add(back.getStatus()));
        assertEquals("[3]", statuses.toString());

        List<BackBean> banners = new ArrayList<>();
        // The failure switch was already used up above, so the banner loads and is handed over
        // with status 2 and its view.
        AdUtils.getInstance(activity).setBanner(banners::add);
        assertEquals(2, banners.get(0).getStatus());
        assertTrue(banners.get(0).getView() != null);
    }
}
