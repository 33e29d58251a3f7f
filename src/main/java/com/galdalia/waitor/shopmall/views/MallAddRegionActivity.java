/*
 * Lets the user pick a province, then a city, then a district from lists fetched by
 * GetRegionAction, one level per tap. Each tap requests the children of the tapped region, stores
 * its id and name for the current level and moves the level on, and each response refills the
 * adapter. When a response comes back with an empty list, the chosen names are joined with tabs
 * and returned with the three ids under result code 1, and the screen closes. A failed request
 * steps the level back, and the back button walks up one level at a time.
 */
package com.galdalia.waitor.shopmall.views;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.activtys.BaseActivity;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.shopmall.adapters.MallRegionAdapter;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.GetRegionAction;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallRegionResult;
import com.galdalia.waitor.shopmall.models.MallRegionModels;

public class MallAddRegionActivity extends BaseActivity implements AbsHttpAction.IHttpActionUICallBack,View.OnClickListener,
        AdapterView.OnItemClickListener{
    private ImageView ib_back;
    private ListView lv_region;
    private MallRegionAdapter adapter;
    private String region_id="1";//默认获取省份
    private String strRegion="";
    private String province,city,district;
    private String province_id,city_id,district_id;
    /**
     * 0 means choosing a province, 1 a city, 2 a district. It is advanced in onItemClick as soon
     * as the request is sent, and set back in doOnFailure when that request fails.
     */
    private int level=0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_addregion;
    }

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        ib_back=(ImageView)findViewById(R.id.ib_back);
        lv_region=(ListView)findViewById(R.id.lv_region);
        ib_back.setOnClickListener(this);
        adapter=new MallRegionAdapter(this);
        lv_region.setAdapter(adapter);
        lv_region.setOnItemClickListener(this);
        // The first load uses region_id "1" while level is 0.
        getRegion(region_id);
    }
    private void getRegion(String region_id){
        GetRegionAction action=new GetRegionAction(region_id);
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
    }
    @Override
    public void doOnSuccess(Object response, AbsHttpAction action) {
        if (action instanceof GetRegionAction){
            MallRegionResult result=(MallRegionResult)response;
            // The tap has already raised level, so the new list is shown with the level it belongs
            // to; for example, after a province tap the cities arrive with level 1.
            adapter.setList(result.getList(),level);
            // An empty list means the last tapped region has no children, so the choice is
            // complete.
            if (result.getList().isEmpty()){
                // strRegion starts empty, so three stored names P, C and D give "P\tC\tD".
                strRegion=strRegion+province+"\t"+city+"\t"+district;
                Intent i=new Intent();
                i.putExtra("strRegion",strRegion);
                i.putExtra("province_id",province_id);
                i.putExtra("city_id",city_id);
                i.putExtra("district_id",district_id);
                setResult(1,i);
                finish();
                overridePendingTransition(0, R.anim.activity_fade_out_to_zero);
            }

        }
    }

    @Override
    public void doOnFailure(Object response, Throwable error) {
        // The tap's list did not come, so the level goes back to the list still shown.
        if (level > 0) {
            level -= 1;
        }
    }

    @Override
    public void onClick(View v) {
        if (v==ib_back){
            // Level 0 leaves without a result, so the editor keeps its region. Levels 1 and 2
            // clear the choice made at the level above and tell the adapter to go back without a
            // new request, and any other level has no branch here.
            if (level==0){
                finish();
            }else if (level==1){
                level-=1;
                province_id="";
                adapter.setLevel(0);
                province="";
            }else if (level==2){
                level-=1;
                adapter.setLevel(1);
                city_id="";
                city="";
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MallRegionModels models=adapter.getItem(position);
        // The request is sent before the level changes, and level is raised at the end, so the
        // response is read at the next level.
        getRegion(models.getRegion_id());
        if (level==0){
            province_id=models.getRegion_id();
            province=models.getRegion_name();
        }else if (level==1){
            city_id=models.getRegion_id();
            city=models.getRegion_name();
        }else if (level==2){
            district_id=models.getRegion_id();
            district=models.getRegion_name();
        }
        level+=1;
    }

}
