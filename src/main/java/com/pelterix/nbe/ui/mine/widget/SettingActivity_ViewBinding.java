/*
 * Looks up the settings screen's views under a given root view, stores them in the activity's
 * fields, and sends clicks on eight rows through debounced listeners to the activity's single
 * onViewClicked handler, which must tell them apart by view id. The constructor does every lookup
 * at once, so each id must exist in the layout or construction throws. The view references kept
 * here exist only so that unbind can later detach those listeners. unbind clears the activity's
 * fields and these references, and it may run only once.
 */
package com.pelterix.nbe.ui.mine.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zcw.togglebutton.ToggleButton;
import com.pelterix.nbe.R;
import com.pelterix.nbe.widget.RoundImageView;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled in; unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private SettingActivity target;

    /**
     * Each of these holds a clickable view only so that unbind can remove its listener; nothing
     * else reads them.
     */
    private View rlDownlaodPathView;
    private View rlClearCacheView;
    private View settingUpdateAppLayoutView;
    private View rlPolicyAgreementView;
    private View rlUserAgreementView;
    private View rlUserAvatarView;
    private View rlLoginOutView;
    private View rlUnregisterView;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another class; the
        // quoted text names the field in that error message.
        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserIcon'", RoundImageView.class);
        target.slideSwichWifiDownload = Utils.findRequiredViewAsType(source, R.id.slide_swich_wifi_download, "field 'slideSwichWifiDownload'", ToggleButton.class);
        target.slideSwichWifiPlay = Utils.findRequiredViewAsType(source, R.id.slide_swich_wifi_play, "field 'slideSwichWifiPlay'", ToggleButton.class);
        target.tvDownloadPathLeft = Utils.findRequiredViewAsType(source, R.id.tv_download_path_left, "field 'tvDownloadPathLeft'", TextView.class);
        target.tvStorageSpace = Utils.findRequiredViewAsType(source, R.id.tv_storage_space, "field 'tvStorageSpace'", TextView.class);

        // A clickable row is fetched once, cast into its field, kept for unbind and then given a
        // listener. The description names both the field and the method, so a lookup failure
        // reports both uses.
        View view = Utils.findRequiredView(source, R.id.rl_downlaod_path, "field 'rlDownlaodPath' and method 'onViewClicked'");
        target.rlDownlaodPath = Utils.castView(view, R.id.rl_downlaod_path, "field 'rlDownlaodPath'", RelativeLayout.class);
        rlDownlaodPathView = view;
        // The debouncing listener suppresses clicks that arrive in quick succession, so a rapid
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view1 = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache' and method 'onViewClicked'");
        target.rlClearCache = Utils.castView(view1, R.id.rl_clear_cache, "field 'rlClearCache'", RelativeLayout.class);
        rlClearCacheView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Text only; the update row bound below is the part that takes clicks.
        target.settingUpdateAppText = Utils.findRequiredViewAsType(source, R.id.setting_update_app_text, "field 'settingUpdateAppText'", TextView.class);

        View view2 = Utils.findRequiredView(source, R.id.setting_update_app_layout, "field 'settingUpdateAppLayout' and method 'onViewClicked'");
        target.settingUpdateAppLayout = Utils.castView(view2, R.id.setting_update_app_layout, "field 'settingUpdateAppLayout'", RelativeLayout.class);
        settingUpdateAppLayoutView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        View view3 = Utils.findRequiredView(source, R.id.rl_PolicyAgreement, "field 'rlPolicyAgreement' and method 'onViewClicked'");
        target.rlPolicyAgreement = Utils.castView(view3, R.id.rl_PolicyAgreement, "field 'rlPolicyAgreement'", RelativeLayout.class);
        rlPolicyAgreementView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view4 = Utils.findRequiredView(source, R.id.rl_UserAgreement, "field 'rlUserAgreement' and method 'onViewClicked'");
        target.rlUserAgreement = Utils.castView(view4, R.id.rl_UserAgreement, "field 'rlUserAgreement'", RelativeLayout.class);
        rlUserAgreementView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view5 = Utils.findRequiredView(source, R.id.rl_user_avatar, "field 'rlUserAvatar' and method 'onViewClicked'");
        target.rlUserAvatar = Utils.castView(view5, R.id.rl_user_avatar, "field 'rlUserAvatar'", RelativeLayout.class);
        rlUserAvatarView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        View view6 = Utils.findRequiredView(source, R.id.rl_login_out, "field 'rlLoginOut' and method 'onViewClicked'");
        target.rlLoginOut = Utils.castView(view6, R.id.rl_login_out, "field 'rlLoginOut'", RelativeLayout.class);
        rlLoginOutView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);

        // The unregister row is bound only for its click and gives the activity no field. That is
        // why unbind clears no target field for it but still removes its listener.
        View view7 = Utils.findRequiredView(source, R.id.rl_unregister, "method 'onViewClicked'");
        rlUnregisterView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local first lets this.target be cleared before the work below, so a
        // repeated call fails fast with IllegalStateException instead of touching fields that are
        // already null.
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the activity's references lets its views be collected; activity code that reads
        // these fields afterwards gets null.
        target.ivUserIcon = null;
        target.slideSwichWifiDownload = null;
        target.slideSwichWifiPlay = null;
        target.tvDownloadPathLeft = null;
        target.tvStorageSpace = null;
        target.rlDownlaodPath = null;
        target.rlClearCache = null;
        target.settingUpdateAppText = null;
        target.settingUpdateAppLayout = null;
        target.rlPolicyAgreement = null;
        target.rlUserAgreement = null;
        target.rlUserAvatar = null;
        target.rlLoginOut = null;
        target.tvCacheSize = null;

        // Listeners are removed before the references are dropped. Each anonymous listener
        // captures target, so leaving them attached would keep the activity reachable from its
        // views.
        rlDownlaodPathView.setOnClickListener(null);
        rlDownlaodPathView = null;
        rlClearCacheView.setOnClickListener(null);
        rlClearCacheView = null;

        settingUpdateAppLayoutView.setOnClickListener(null);
        settingUpdateAppLayoutView = null;
        rlPolicyAgreementView.setOnClickListener(null);
        rlPolicyAgreementView = null;
        rlUserAgreementView.setOnClickListener(null);
        rlUserAgreementView = null;
        rlUserAvatarView.setOnClickListener(null);
        rlUserAvatarView = null;
        rlLoginOutView.setOnClickListener(null);
        rlLoginOutView = null;
        rlUnregisterView.setOnClickListener(null);
        rlUnregisterView = null;
    }
}
