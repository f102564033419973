/*
 * Shows a two-pane category picker: a left list of top-level types and a right three-column grid
 * of sub-categories for the chosen type. initData(position) builds the grid from the fixed table
 * in getData and installs a new adapter. Clicking a grid cell writes the category id, sub-category
 * id and label into CbgyApplication, where CraftFragment reads them on its next request, and then
 * calls MainActivity.resetTypeData. The left list's click listener re-enters initData with the
 * clicked position, and isFirst decides whether the left adapter and its listeners are rebuilt on
 * that path.
 */
package com.belrinex.cbgongyi.type.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belrinex.cbgongyi.R;
import com.belrinex.cbgongyi.app.MainActivity;
import com.belrinex.cbgongyi.base.BaseFragment;
import com.belrinex.cbgongyi.global.CbgyApplication;
import com.belrinex.cbgongyi.type.adapter.TypeLeftAdapter;
import com.belrinex.cbgongyi.type.adapter.TypeRightAdapter;
import com.belrinex.cbgongyi.type.bean.TypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */
public class TypeFragment extends BaseFragment {
    private ListView lv_left;
    private RecyclerView rv_right;
    private TypeLeftAdapter leftAdapter;
    private List<TypeBean> result;
    private CbgyApplication app;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_type, null);
        // The cast requires the application class to be CbgyApplication; the same instance is
        // shared with CraftFragment.
        app = (CbgyApplication) getActivity().getApplication();
        lv_left = (ListView) view.findViewById(R.id.lv_left);
        rv_right = (RecyclerView) view.findViewById(R.id.rv_right);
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
        // Position 0 shows the single all-categories cell with ids 0 and 0, matching the
        // application's default selection.
        initData(0);
    }
    /**
     * Stays true until a left row other than 0 is clicked; while true, each initData call creates
     * a new left adapter and registers the listeners again.
     */
    private boolean isFirst = true;

    public void initData(int position) {
        if (isFirst) {
            leftAdapter = new TypeLeftAdapter(mContext);
            //设置左ListView的适配器
            lv_left.setAdapter(leftAdapter);
            //设置左ListView的列表项被选中事件
            initTypeLeftListener(leftAdapter);
        }
        //获取右边RecyclerView的数据
        result = getData(position);
        //创建右边RecyclerView的适配器
        final TypeRightAdapter rightAdapter = new TypeRightAdapter(mContext, result);
        //设置右边RecyclerView的适配器
        rv_right.setAdapter(rightAdapter);
        //给右边RecyclerView设置布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // A new adapter and layout manager are created on every call, replacing the previous grid.
        // A span size of 1 in a 3-span grid puts three cells per row, e.g. position 1's two cells
        // share the first row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        rv_right.setLayoutManager(gridLayoutManager);
        rightAdapter.setOnItemClickListener(new TypeRightAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TypeBean data) {
                // pId becomes the category and descId the sub-category; for the dog cell that is 1
                // and 12.
                Integer categoryId = data.getpId();
                Integer categorySubId = data.getDescId();
                String categoryText = data.getDescTitle();
                app.setCategoryId(categoryId);
                app.setCategorySubId(categorySubId);
                app.setCategoryText(categoryText);
                // The cast assumes a MainActivity host; what follows once the selection is saved
                // is left to resetTypeData.
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.resetTypeData();
            }
        });
    }

    private void initTypeLeftListener(final TypeLeftAdapter adapter) {
        //设置左ListView的列表项监听
        lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //1.使用适配器，更新颜色
                adapter.changeSelected(position);//刷新
                // Clicking row 0 leaves isFirst unchanged, so the next initData call rebuilds the
                // left adapter; any other row switches to reusing it.
                if (position != 0) {
                    isFirst = false;
                }
                //2. 去更新子分类
                initData(position);
                // Redraws the left list so the highlight set by changeSelected appears.
                leftAdapter.notifyDataSetChanged();//刷新左边的ListView
            }
        });
        // Keyboard or directional selection only moves the highlight and does not reload the grid.
        lv_left.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //更新颜色
                adapter.changeSelected(position);//刷新
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 获取数据
     */
    private List<TypeBean> getData(int position) {
        // Returns a fixed table keyed by the left-list position: position 1 yields two cells
        // (descId 11 and 12), positions 0 and 2 to 5 one each, and any other position an empty
        // list, which leaves the grid blank.
        TypeBean typeBean = new TypeBean();
        List<TypeBean> typeBeanList = new ArrayList<TypeBean>();
        if (position == 0) {
            typeBean.setpId(0);
            typeBean.setDescId(0);
            typeBean.setDescTitle("全部分类");
            typeBean.setDescUrl("/images/allkind.png");
            typeBeanList.add(typeBean);
        } else if (1 == position) {
            // 第二类 猫
            typeBean.setpId(1);
            typeBean.setDescId(11);
            typeBean.setDescTitle("猫");
            typeBean.setDescUrl("/images/cat.png");
            typeBeanList.add(typeBean);
            // A fresh bean is needed for the second entry; reusing the first object would add the
            // same instance twice and overwrite its fields.
            typeBean = new TypeBean();
            typeBean.setpId(1);
            typeBean.setDescId(12);
            typeBean.setDescTitle("狗");
            typeBean.setDescUrl("/images/dog.png");
            typeBeanList.add(typeBean);
        } else if (2 == position) {
            // 第三类 蚂蚁
            typeBean.setpId(2);
            typeBean.setDescId(21);
            typeBean.setDescTitle("蚂蚁");
            typeBean.setDescUrl("/images/ant.png");
            typeBeanList.add(typeBean);
        } else if (3 == position) {
            // 第四类 青蛙
            typeBean.setpId(3);
            typeBean.setDescId(31);
            typeBean.setDescTitle("青蛙");
            typeBean.setDescUrl("/images/frog.png");
            typeBeanList.add(typeBean);
        } else if (4 == position) {
            // 第五类 老鹰
            typeBean.setpId(4);
            typeBean.setDescId(41);
            typeBean.setDescTitle("老鹰");
            typeBean.setDescUrl("/images/eagle.png");
            typeBeanList.add(typeBean);
        } else if (5 == position) {
            // 第六类 鲤鱼
            typeBean.setpId(5);
            typeBean.setDescId(51);
            typeBean.setDescTitle("鲤鱼");
            typeBean.setDescUrl("/images/carp.png");
            typeBeanList.add(typeBean);
        }
        return typeBeanList;
    }
}
