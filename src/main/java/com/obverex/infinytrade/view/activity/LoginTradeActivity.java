/*
 * Broker-site picker with Live and Simulation tabs placed in the navigation bar. The selected
 * state of liveTab is the shared flag: clicks on the tabs set it, ask the presenter to loadSites
 * for that mode, and decide which list refreshSiteList shows and which "type" goes with a chosen
 * site. The presenter answers through onSitesLoaded, which replaces the list for that mode.
 * Picking a site starts the credentials screen with request code 1, and a RESULT_OK answer closes
 * this screen as well.
 */
package com.obverex.infinytrade.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.adapter.SingleItemAdapter;
import com.obverex.infinytrade.model.ConfigModel;
import com.obverex.infinytrade.model.SingleItemModel;
import com.obverex.infinytrade.model.SingleItemRootModel;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.BaseContract;
import com.obverex.infinytrade.view.LoginTradeContract;
import com.obverex.infinytrade.view.LoginTradePresenter;
import com.obverex.infinytrade.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class LoginTradeActivity
    extends BaseActivity<LoginTradeContract.Presenter>
    implements LoginTradeContract.View{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_broker_tip)
    TextView tv_broker_tip;
    public SingleItemAdapter adapter;
    public TextView liveTab,simulationTab;

    public List<SingleItemRootModel> liveSites;
    public List<SingleItemRootModel> simulationSites;

    /**
     * Replaces both lists with fixed entries: five live sites named broker0 to broker4 and two
     * simulation sites named Sbroker0 and Sbroker1.
     */
    private void initSiteLists() {
        liveSites=new ArrayList<>();
        simulationSites=new ArrayList<>();
        for(int i=0;i<5;i++){
            SingleItemModel site = new SingleItemModel();
            site.site.setBrokerID("brokerID"+i);
            site.site.setSiteName("broker"+i);
            liveSites.add(site);
        }
        for(int j=0;j<2;j++){
            SingleItemModel site = new SingleItemModel();
            site.site.setBrokerID("SbrokerID"+j);
            site.site.setSiteName("Sbroker"+j);
            simulationSites.add(site);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login_trade;
    }

    @Override
    public void onPreCreateHook(Bundle savedInstanceState) {
        super.onPreCreateHook(savedInstanceState);
    }

    @Override
    public void onNavigationBarReady(NavigationBar navigationBar) {
        View rootView= LayoutInflater.from(this).inflate(R.layout.view_live_simulation,null);
        liveTab =rootView.findViewById(R.id.tv_live);
        simulationTab =rootView.findViewById(R.id.tv_simulation);
        // Live starts selected, which matches onRestoreState pointing the adapter at liveSites and
        // the broker tip starting visible.
        liveTab.setSelected(true);
        liveTab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                liveTab.setSelected(true);
                simulationTab.setSelected(false);
                ((LoginTradeContract.Presenter)getLivePresenter(LoginTradeActivity.this)).loadSites(liveTab.isSelected());
                tv_broker_tip.setVisibility(View.VISIBLE);
            }
        });
        simulationTab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                liveTab.setSelected(false);
                simulationTab.setSelected(true);
                ((LoginTradeContract.Presenter)getSimulationPresenter(LoginTradeActivity.this)).loadSites(liveTab.isSelected());
                tv_broker_tip.setVisibility(View.GONE);
            }
        });
        navigationBar.setCustomTitleView(rootView);
    }

    @Override
    public void onMessage(String action) {
        super.onMessage(action);
        // The adapter is created in onRestoreState, so theme messages reach it only after that
        // point.
        adapter.setTheme(action);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        liveSites=new ArrayList<>();
        simulationSites=new ArrayList<>();
        // The adapter starts on an empty live list; the lists are filled only when onSitesLoaded
        // arrives.
        adapter = new SingleItemAdapter(this, liveSites);
        adapter.setOnItemClickListener(new SingleItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SingleItemRootModel model) {
                Intent i = new Intent();
                // The mode comes from the tab that is selected at tap time, not from the list the
                // adapter happens to hold.
                i.putExtra("type", liveTab.isSelected() ? "Live" : "Simulation");
                i.putExtra("site", ((SingleItemModel) model).site);
                // Request code 1 must match the check in onActivityResult.
                startActivityForResultWithIntent(i, "logintradeuseridpassword", 1);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));
        new LoginTradePresenter(this);
        presenter.start();
    }

    @OnClick(R.id.tv_link)
    public void onViewClicked(View view) {
        switch (view.getId())
        {
            case R.id.tv_link:
                Intent intent=new Intent();
                intent.putExtra("linkurl","https://cms.tradeapp.example/?p=membership");
                intent.putExtra("isShare",false);
                startActivityByName(intent,"newsdetail");
                break;

            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to request 1 closes this picker; a cancel leaves the user on the
        // list.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK)
        {
            finish();
        }
    }

    /**
     * This getter and getSimulationPresenter both return the same single presenter, so the mode
     * travels only through the loadSites argument.
     */
    public static BaseContract.BasePresenter getLivePresenter(LoginTradeActivity activity)
    {
        return activity.presenter;
    }

    public static BaseContract.BasePresenter getSimulationPresenter(LoginTradeActivity activity)
    {
        return activity.presenter;
    }

    @Override
    public void onIntentHandled(boolean isFirst)
    {

    }

    @Override
    public void onSitesLoaded(boolean live, List<ConfigModel.AllSitesBean> sites)
    {
        // Each AllSitesBean is wrapped in a SingleItemModel, preserving its order; an empty result
        // simply clears that mode's list.
        List<SingleItemRootModel> items = new ArrayList<>();
        for (int i = 0; i < sites.size(); i++) {
            SingleItemModel site = new SingleItemModel(sites.get(i));
            items.add(site);
        }
        if (live == true)
            liveSites = items;
        else
            simulationSites = items;
        // The list for the other tab is stored but not shown until a later refreshSiteList call
        // while that tab is selected.
        refreshSiteList();
    }

    public final void refreshSiteList() {
        // The tab state picks the list, so a refresh always shows the list matching the
        // highlighted tab.
        if (liveTab.isSelected())
            adapter.setData(liveSites);
        else
            adapter.setData(simulationSites);
    }
}
