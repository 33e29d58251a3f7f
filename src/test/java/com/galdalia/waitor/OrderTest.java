package com.galdalia.waitor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.galdalia.waitor.activtys.NewMainActivity;
import com.galdalia.waitor.activtys.RemarkMapPicActivity;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.model.AccountEntity;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Door-to-door orders: grab, photos before and after, the order on a map, navigation, history. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    private final Host host = new Host();

    @After
    public void stop() {
        host.stop();
    }

    private NewMainActivity main(String phone) throws Exception {
        Account account = new Account(new AccountEntity(phone, "", host.sessionFor(phone), true));
        account.setHasLogin(true);
        CarWaitorCache.getInstance().setAccount(account);
        return (NewMainActivity) host.launch();
    }

    /** The rows of the order tab's list (available or taken), without the list's header row. */
    private ListView rows(Activity main, int list) {
        ListView rows = ((PullToRefreshListView) main.findViewById(list)).getRefreshableView();
        host.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        return rows;
    }

    /** The shown view of row i (0 is the first order), as the washer sees it. */
    private View row(ListView rows, int i) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        return rows.getChildAt(i + 1 - rows.getFirstVisiblePosition());
    }

    @Test
    public void mapLinkShowsTheOrderOnTheMapWithItsRemark() throws Exception {
        NewMainActivity main = main("13800000001");
        ListView rows = rows(main, R.id.new_recevied_order);
        row(rows, 0).findViewById(R.id.tv_lookmap).performClick();
        host.settle();

        Activity map = host.top(main);
        assertTrue(map instanceof RemarkMapPicActivity);
        assertEquals("车停在B2层，靠近电梯口", ((TextView) map.findViewById(R.id.tv_remark)).getText().toString());
        AMap amap = ((MapView) map.findViewById(R.id.map)).getMap();
        List<Marker> markers = amap.getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals(23.1302, markers.get(0).getPosition().latitude, 1e-6);
        assertEquals(113.3245, amap.getCameraPosition().target.longitude, 1e-6);
        assertEquals(13, amap.getCameraPosition().zoom, 0);
    }
}
