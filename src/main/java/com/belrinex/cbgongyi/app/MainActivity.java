/*
 * Hosts a craft fragment and a type fragment in one container and switches between them from a
 * bottom radio group. Both are added once in onCreate with the type fragment hidden, and each
 * switch only shows one and hides the other, so neither fragment is recreated. The two public
 * methods switch tabs by checking a radio button, which runs the same listener.
 */
package com.belrinex.cbgongyi.app;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import com.belrinex.cbgongyi.R;
import com.belrinex.cbgongyi.craft.fragment.CraftFragment;
import com.belrinex.cbgongyi.type.fragment.TypeFragment;

public class MainActivity extends AppCompatActivity {
    private RadioGroup rgMain;
    private CraftFragment craftFragment;
    private TypeFragment typeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rgMain = (RadioGroup) findViewById(R.id.rg_main);
        craftFragment = new CraftFragment();
        typeFragment = new TypeFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, craftFragment)
                .add(R.id.fl_content, typeFragment)
                .hide(typeFragment)
                .commit();
        // 底部按钮切换 作品 / 分类
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (checkedId == R.id.rb_craft) {
                    transaction.show(craftFragment).hide(typeFragment);
                } else {
                    // Any id other than rb_craft, including -1 when the group is cleared, shows
                    // the type fragment.
                    transaction.show(typeFragment).hide(craftFragment);
                }
                transaction.commit();
            }
        });
    }

    /**
     * 切换到分类页面
     */
    public void resetSelectTypeBtn() {
        rgMain.check(R.id.rb_type);
    }

    /**
     * 选好分类后回到作品页面, 按新分类加载视频
     */
    public void resetTypeData() {
        // If rb_craft was not already checked, this fires the listener above, which shows
        // craftFragment before resetData runs.
        rgMain.check(R.id.rb_craft);
        craftFragment.resetData();
    }
}
