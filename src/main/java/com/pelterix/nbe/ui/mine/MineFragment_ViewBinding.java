/*
 * Connects a MineFragment to the views of its inflated layout and removes those connections again
 * in unbind. The constructor finds each required view under source by id, checks its type and
 * stores it in a field of the fragment. Ten of those views also get a click listener that forwards
 * to target.onViewClicked, and each of those views is kept in a private field here so its listener
 * can be removed later. The fragment's bound fields are set only between the constructor and
 * unbind, and unbind may run only once.
 */
package com.pelterix.nbe.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;
import com.pelterix.nbe.widget.RoundImageView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, and a null here is how a second unbind
     * call is detected.
     */
    private MineFragment target;

    /**
     * This and the nine fields below hold the views that got a click listener, one per clickable
     * view, so unbind can remove each listener; views without a listener have no field here.
     */
    private View view2131296755;
    private View view2131296916;
    private View view2131296754;
    private View view2131297248;
    private View view2131297253;
    private View view2131297249;
    private View view2131296966;
    private View view2131297251;
    private View view2131297252;
    private View view2131297250;

    /**
     * Every lookup is "required": a missing id or a view of the wrong class fails with an
     * exception whose message includes the quoted description, so layout and fragment fields must
     * stay in step.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the handler method, so a failure message points
        // at whichever binding is broken.
        view = Utils.findRequiredView(source, R.id.iv_mine_user_icon, "field 'ivUserIcon' and method 'onViewClicked'");
        // castView checks that the found view is a RoundImageView before it is assigned; any other
        // class fails here, not later in the fragment.
        target.ivUserIcon = Utils.castView(view, R.id.iv_mine_user_icon, "field 'ivUserIcon'", RoundImageView.class);
        view2131296755 = view;
        // The debouncing listener lets a quick double tap reach onViewClicked only once instead of
        // opening the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All ten clickable views share this one handler, so the fragment must tell them
                // apart by the id of v.
                target.onViewClicked(v);
            }
        });
        // Views that need no click handling use findRequiredViewAsType, which finds and casts in
        // one step and keeps no reference here.
        target.tvUserPhoneCode = Utils.findRequiredViewAsType(source, R.id.tv_mine_user_phone_code, "field 'tvUserPhoneCode'", TextView.class);
        target.tvUserStudyTime = Utils.findRequiredViewAsType(source, R.id.tv_mine_user_studyTime, "field 'tvUserStudyTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_mine_center, "field 'llMineCenter' and method 'onViewClicked'");
        target.llMineCenter = Utils.castView(view, R.id.ll_mine_center, "field 'llMineCenter'", LinearLayout.class);
        view2131296916 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mine_updata_userinfo, "field 'ivUpdataUserinfo' and method 'onViewClicked'");
        target.ivUpdataUserinfo = Utils.castView(view, R.id.iv_mine_updata_userinfo, "field 'ivUpdataUserinfo'", ImageView.class);
        view2131296754 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlMineUserinfo = Utils.findRequiredViewAsType(source, R.id.rl_mine_userinfo, "field 'rlMineUserinfo'", RelativeLayout.class);
        target.rlMineHead = Utils.findRequiredViewAsType(source, R.id.rl_mine_head, "field 'rlMineHead'", RelativeLayout.class);
        target.mineBtRecycleview = Utils.findRequiredViewAsType(source, R.id.mine_bt_recycleview, "field 'mineBtRecycleview'", RecyclerView.class);
        // Bound as a plain View, so no type check is made and any view with this id is accepted.
        target.mineViewLine = Utils.findRequiredView(source, R.id.mine_view_line, "field 'mineViewLine'");
        view = Utils.findRequiredView(source, R.id.rl_mine_interest_subject, "field 'interestLayout' and method 'onViewClicked'");
        target.interestLayout = Utils.castView(view, R.id.rl_mine_interest_subject, "field 'interestLayout'", RelativeLayout.class);
        view2131297248 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_updata_password, "field 'updataPasswordLayout' and method 'onViewClicked'");
        target.updataPasswordLayout = Utils.castView(view, R.id.rl_mine_updata_password, "field 'updataPasswordLayout'", RelativeLayout.class);
        view2131297253 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_setting, "field 'settingLayout' and method 'onViewClicked'");
        target.settingLayout = Utils.castView(view, R.id.rl_mine_setting, "field 'settingLayout'", RelativeLayout.class);
        view2131297249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sign_in, "field 'llSignIn' and method 'onViewClicked'");
        target.llSignIn = Utils.castView(view, R.id.ll_sign_in, "field 'llSignIn'", LinearLayout.class);
        view2131296966 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like the other non-clickable views, these two icons are found and type-checked but keep
        // no listener.
        target.ivMineInterest = Utils.findRequiredViewAsType(source, R.id.iv_mine_interest, "field 'ivMineInterest'", ImageView.class);
        target.ivStudentAgreementList = Utils.findRequiredViewAsType(source, R.id.iv_student_agreementList, "field 'ivStudentAgreementList'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_mine_student_agreementList, "field 'rlMineStudentAgreementList' and method 'onViewClicked'");
        target.rlMineStudentAgreementList = Utils.castView(view, R.id.rl_mine_student_agreementList, "field 'rlMineStudentAgreementList'", RelativeLayout.class);
        view2131297251 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_student_unsigned_agreementList, "field 'rlMineStudentUnsignedAgreementList' and method 'onViewClicked'");
        target.rlMineStudentUnsignedAgreementList = Utils.castView(view, R.id.rl_mine_student_unsigned_agreementList, "field 'rlMineStudentUnsignedAgreementList'", RelativeLayout.class);
        view2131297252 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain View binding again, so the only requirement is that the id exists in the layout.
        target.viewLineUnsigned = Utils.findRequiredView(source, R.id.view_line_unsigned, "field 'viewLineUnsigned'");
        view = Utils.findRequiredView(source, R.id.rl_mine_share, "field 'rlMineShare' and method 'onViewClicked'");
        target.rlMineShare = Utils.castView(view, R.id.rl_mine_share, "field 'rlMineShare'", RelativeLayout.class);
        view2131297250 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field before any clearing means that a repeated call
        // fails at the check above rather than half-clearing the fragment.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the fragment's references to views of a layout that may
        // no longer be shown; the fragment must not touch these fields after unbind.
        target.ivUserIcon = null;
        target.tvUserPhoneCode = null;
        target.tvUserStudyTime = null;
        target.llMineCenter = null;
        target.ivUpdataUserinfo = null;
        target.rlMineUserinfo = null;
        target.rlMineHead = null;
        target.mineBtRecycleview = null;
        target.mineViewLine = null;
        target.interestLayout = null;
        target.updataPasswordLayout = null;
        target.settingLayout = null;
        target.llSignIn = null;
        target.ivMineInterest = null;
        target.ivStudentAgreementList = null;
        target.rlMineStudentAgreementList = null;
        target.rlMineStudentUnsignedAgreementList = null;
        target.viewLineUnsigned = null;
        target.rlMineShare = null;

        // Each listener is an anonymous class that captures target, so removing it stops the view
        // from keeping the fragment reachable; each view field is then nulled.
        view2131296755.setOnClickListener(null);
        view2131296755 = null;
        view2131296916.setOnClickListener(null);
        view2131296916 = null;
        view2131296754.setOnClickListener(null);
        view2131296754 = null;
        view2131297248.setOnClickListener(null);
        view2131297248 = null;
        view2131297253.setOnClickListener(null);
        view2131297253 = null;
        view2131297249.setOnClickListener(null);
        view2131297249 = null;
        view2131296966.setOnClickListener(null);
        view2131296966 = null;
        view2131297251.setOnClickListener(null);
        view2131297251 = null;
        view2131297252.setOnClickListener(null);
        view2131297252 = null;
        view2131297250.setOnClickListener(null);
        view2131297250 = null;
    }
}
