/*
 * Lets the user drill down a region list to pick a province, city and district, then hands the
 * picks back to the calling screen. It starts by requesting the children of region "1". Each row
 * tap in onItemClick stores the row at the current regionLevel, raises the level and requests that
 * row's children, and doOnSuccess fills the list with the reply. When a reply comes back empty,
 * the names joined by tabs and the three ids are returned with result code 1 and the screen
 * closes. The back icon steps the level down, and a failed request undoes the level raise.
 */
package com.galdalia.waitor.activtys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.message.PushAgent;
import com.galdalia.waitor.R;
import com.galdalia.waitor.adapter.StaffRegionAdapter;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.http.action.GetRegionAction;
import com.galdalia.waitor.http.server.data.StaffRegionResult;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.model.StaffRegionModels;

public class StaffAddRegionActivity extends AppCompatActivity implements AbsHttpAction.IHttpActionUICallBack, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Root id whose children form the first list; later requests use the tapped row's id instead.
     */
    private String region_id = "1";
    //上一层的 id
    private String province_id, city_id, district_id;
    private ImageView ib_back;
    private ListView lv_region;
    private StaffRegionAdapter adapter;
    private TextView tv_selected_eare;
    private Account account;
    private ImmersionBar immersionBar;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new bar is built on every resume, giving dark status-bar text; onDestroy releases only
        // the one held last.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true, 0.5f);
        immersionBar.init();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_addregion);

        initView();
        PushAgent.getInstance(this).onAppStart();
    }

    private void initView() {
        account = CarWaitorCache.getInstance().getAccount();
        ib_back = ((ImageView) findViewById(R.id.ib_back));
        lv_region = ((ListView) findViewById(R.id.lv_region));
        tv_selected_eare = ((TextView) findViewById(R.id.tv_selected_eare));
        ib_back.setOnClickListener(this);
        adapter = new StaffRegionAdapter(this);
        lv_region.setAdapter(adapter);
        lv_region.setOnItemClickListener(this);
        getRegion(region_id);
    }

    private String strRegion = "";

    private void getRegion(String region_id) {
        // This activity is the callback, so the reply arrives in its doOnSuccess or doOnFailure.
        GetRegionAction action = new GetRegionAction(region_id, account);
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
    }

    @Override
    public void doOnSuccess(Object data, AbsHttpAction action) {
        //因为只有请求一种接口成功就所以用if就可以了
        if (action instanceof GetRegionAction) {
            StaffRegionResult result = (StaffRegionResult) data;
            // The list is tagged with regionLevel as it stands when the reply is handled.
            adapter.setList(result.getList(), regionLevel);
            // An empty child list means the last tapped row has no lower level, so the pick is
            // complete. For example, picks A, B, C give "A\tB\tC"; if only A and B were picked,
            // the result is "A\tB\t" and district_id stays null.
            if (result.getList().isEmpty()) {
                strRegion = strRegion + province + "\t" + city + "\t" + district;
                Intent intent = new Intent();
                intent.putExtra("strRegion", strRegion);
                intent.putExtra("province_id", province_id);
                intent.putExtra("city_id", city_id);
                intent.putExtra("district_id", district_id);
                // Result code 1 is what the caller receives along with the four extras.
                setResult(1, intent);
                finish();
                // Called after finish, so the closing screen fades out instead of using the
                // default transition.
                overridePendingTransition(0, R.anim.activity_fade_out_to_zero);

            }
        }
    }

    @Override
    public void doOnFailure(Object data, Throwable t) {
        // The tap that sent the request has already gone up a level, yet the list still shows the
        // level before it; going back to that level lets the next tap be stored where it belongs.
        if (regionLevel > 0) {
            regionLevel--;
        }
    }

    //记录当前包含的级别，也用做选中第几条时所用
    private int regionLevel = 0;

    @Override
    public void onClick(View v) {
        if (v == ib_back) {
            // Level 0 leaves the screen. Levels 1 and 2 clear the pick that raised them and move
            // the adapter back a level, with no new request sent. At level 3 or higher the tap
            // does nothing.
            if (regionLevel == 0) {
                finish();
            } else if (regionLevel == 1) {
                regionLevel--;
                province_id = "";
                adapter.setLevel(0);
                province = "";
            } else if (regionLevel == 2) {
                regionLevel--;
                adapter.setLevel(1);
                city_id = "";
                city = "";
            }
        }
    }

    private String province = "", city = "", district = "";

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StaffRegionModels models = (StaffRegionModels) adapter.getItem(position);
        // The request uses the tapped row's id; the pick is stored below under the level the list
        // was showing.
        getRegion(models.getId());//根据选择的id去获取数据
        if (regionLevel == 0) {
            province_id = models.getId();
            province = models.getRegion_name();
        } else if (regionLevel == 1) {
            city_id = models.getId();
            city = models.getRegion_name();
        } else if (regionLevel == 2) {
            district_id = models.getId();
            district = models.getRegion_name();
        }
        // The level counts the picks made: 0 before any, 3 after a district.
        regionLevel++;

        // Shows the picks so far, two spaces apart; after picking A then B the text is "A  B  ",
        // because district is still empty.
        tv_selected_eare.setText(province + "  " + city + "  " + district);
    }
}
