/*
 * Shows one teaching video at a time for the selection held in CbgyApplication, and loads the next
 * one on demand. resetData reads the painting type, category, sub-category, label and last shown
 * video id from the application object and passes them to initDataFromNetwork, which issues a GET
 * whose answer arrives in MyStringCallback. A successful answer stores the returned videoShowId
 * back into the application, then names the video and loads the player. Tab changes, the refresh
 * button and initData all go through resetData, so findViews must have run and app must be set
 * before any of them.
 */
package com.belrinex.cbgongyi.craft.fragment;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.belrinex.cbgongyi.R;
import com.belrinex.cbgongyi.app.MainActivity;
import com.belrinex.cbgongyi.base.BaseFragment;
import com.belrinex.cbgongyi.craft.bean.Video;
import com.belrinex.cbgongyi.global.CbgyApplication;
import com.belrinex.cbgongyi.utils.PopupDialog;
import com.belrinex.cbgongyi.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 作品
 */
public class CraftFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Static, so the last chosen tab position is shared by every instance of this fragment; each
     * tab change also copies it into the application's painting type.
     */
    private static int tabIndex = 0;
    private TabLayout tabLayout;
    private RadioButton selectCategory;
    private RadioButton refreshNext;
    private RadioButton collectionItem;
    private RadioButton sameTypeCommodities;
    private TextView videoName;
    // VideoPlayer
    private JCVideoPlayerStandard customVideoPlayerStandard;
    private CbgyApplication app;
    // 服务器地址, 可由系统属性 cbgy.server 改写
    private final String server = System.getProperty("cbgy.server", "https://rest.api-host.example");

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_craft, null);
        findViews(view);
        // Cached before the tab listener below is registered, because that listener and resetData
        // both dereference app.
        app = (CbgyApplication) getActivity().getApplication();
        // 改变RadioButton图标的大小
        RadioButton[] rbs = {selectCategory, refreshNext, collectionItem, sameTypeCommodities};
        for (RadioButton rb : rbs) {
            Drawable[] drawables = rb.getCompoundDrawables();
            Rect r = new Rect(0, 0, drawables[1].getMinimumWidth() * 1
                    / 2, drawables[1].getMinimumHeight() * 1 / 2);
            drawables[1].setBounds(r);
            rb.setCompoundDrawables(null, drawables[1], null,
                    null);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position becomes the paintingType query value directly, e.g. the third
                // tab sends paintingType=2.
                tabIndex = tab.getPosition();
                app.setPaintingType(tabIndex);
                resetData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        // The player is set up with an empty URL so it has a state before the first response
        // supplies a real address.
        customVideoPlayerStandard.setUp("", JCVideoPlayer.SCREEN_LAYOUT_NORMAL);
        resetData();
    }

    private void findViews(View view) {
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        selectCategory = (RadioButton) view.findViewById(R.id.selectCategory);
        refreshNext = (RadioButton) view.findViewById(R.id.refreshNext);
        collectionItem = (RadioButton) view.findViewById(R.id.collectionItem);
        sameTypeCommodities = (RadioButton) view.findViewById(R.id.sameTypeCommodities);
        videoName = (TextView) view.findViewById(R.id.video_name);
        customVideoPlayerStandard = (JCVideoPlayerStandard) view.findViewById(R.id.custom_video_player_standard);
        selectCategory.setOnClickListener(this);
        refreshNext.setOnClickListener(this);
        collectionItem.setOnClickListener(this);
        sameTypeCommodities.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        //选择分类
        if (v == selectCategory) {
            // The cast assumes the hosting activity is MainActivity, and any other host throws
            // ClassCastException; switching categories is left to that activity.
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.resetSelectTypeBtn();
        }
        //刷新-下一个
        else if (v == refreshNext) {
            resetData();
        }
        //收藏
        else if (v == collectionItem) {
            // Both dialog buttons get the no-op listener, so pressing them runs no extra logic
            // here.
            PopupDialog.create(mContext, "提示", "当前版本暂不支持收藏功能，后续版本接入，敬请期待！", "知道了！", emptyClickListener, "", emptyClickListener, false, true, true).show();
        }
        //购买同款商品
        else if (v == sameTypeCommodities) {
            PopupDialog.create(mContext, "提示", "当前版本暂不支持购买同款商品，后续版本接入，敬请期待！", "知道了！", emptyClickListener, "", emptyClickListener, false, true, true).show();
        }
    }

    /**
     * 一个没有逻辑的点击事件
     */
    View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Every parameter is read fresh from the application object on each call, so selections
     * written elsewhere, such as by TypeFragment, apply to the next request. The button label is
     * updated at once, before the network answer arrives.
     */
    public void resetData() {
        Integer paintingType = app.getPaintingType();
        Integer categoryId = app.getCategoryId();
        Integer categorySubId = app.getCategorySubId();
        String categoryText = app.getCategoryText();
        Long videoShowId = app.getVideoShowId();
        selectCategory.setText(categoryText);
        initDataFromNetwork(paintingType, categoryId, categorySubId, videoShowId);
    }

    private void initDataFromNetwork(Integer paintingType, Integer categoryId, Integer categorySubId, Long videoShowId) {
        // Values are concatenated without encoding. With the application defaults the query is
        // ?paintingType=0&categoryId=0&categorySubId=0&videoShowId=1, and a null field would be
        // sent as the text null.
        String param = "?paintingType=" + paintingType + "&categoryId=" + categoryId + "&categorySubId=" + categorySubId + "&videoShowId=" + videoShowId;
        Log.e("TAG", "URL:" + server + "/rest/app/api/video/getRadomSingle" + param);
        // Request id 100 is what routes the answer to the video branch of onResponse.
        OkHttpUtils.get()//
                .url(server + "/rest/app/api/video/getRadomSingle" + param)//
                .id(100)
                .build().execute(new MyStringCallback());
    }

    public class MyStringCallback extends StringCallback {
        @Override
        public void onBefore(Request request, int id) {
        }

        @Override
        public void onAfter(int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Reached for transport failures and also from onResponse for unparseable bodies with
            // a null call and exception, so it must not touch either argument.
            ToastUtils.showToast(mContext, "联网失败！", Toast.LENGTH_LONG);
        }

        @Override
        public void onResponse(String response, int id) {
            switch (id) {
                //请求视频数据
                case 100:
                    if (response != null) {
                        Log.e("TAG", "response:" + response);
                        Video video = processData(response);
                        if (video == null) {
                            // Empty or not JSON: shown as a failure, like onError
                            onError(null, null, id);
                            break;
                        }
                        int code = video.getCode();
                        // Code 0 means a video was returned; any other code keeps the current
                        // video and only shows a notice.
                        if (code == 0) {
                            // Saving the returned id makes the next resetData send this video's
                            // id, rather than the earlier one, as videoShowId.
                            app.setVideoShowId(video.getVideoShowId());
                            String videoNameStr = video.getName();
                            videoName.setText(videoNameStr);
                            String videoURL = video.getVideoURL();
                            customVideoPlayerStandard.setUp(videoURL, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, videoNameStr);
                        } else {
                            ToastUtils.showToast(mContext, "当前版本暂未接入更多教学视频，后续版本接入，敬请期待！", Toast.LENGTH_LONG);
                        }
                    }
                    break;
                case 101:
                    Toast.makeText(mContext, "https", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Gson returns null for an empty body and throws a JsonParseException subtype for malformed
     * text; both end as null, which onResponse treats as a failure.
     */
    private Video processData(String response) {
        Gson gson = new Gson();
        Video video;
        try {
            video = gson.fromJson(response, Video.class);
        } catch (JsonParseException e) {
            video = null;
        }
        return video;
    }

    /**
     * 离开页面时释放所有视频播放器
     */
    @Override
    public void onPause() {
        super.onPause();
        // Stops every player the library tracks, not only this fragment's, so playback does not
        // continue after the page is left.
        JCVideoPlayer.releaseAllVideos();
    }
}
