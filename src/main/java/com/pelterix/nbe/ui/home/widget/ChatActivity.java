/*
 * Implements a one-to-one chat screen with the account passed in the "miChatName" extra. On create
 * it reads the stored MIMC account and logs in through UserManager, first fetching credentials
 * from the server if none are stored. It then requests history pages of 20 through getChatRecord.
 * Each page is tagged with item types by getMessageTypeBean and inserted at the front of mAllData,
 * the list backing ChatRecordAdapter, while live messages from onHandleMessage are appended at the
 * end. Text goes straight to UserManager.sendMsg; images and recordings are first sent to the
 * server by uploadFile, and the server's reply becomes a PIC_FILE message. Every network request
 * joins one CompositeDisposable, which onDestroy disposes.
 */
package com.pelterix.nbe.ui.home.widget;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.xiaomi.mimc.MIMCGroupMessage;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCOnlineMessageAck;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.MIMCUser;
import com.xiaomi.mimc.common.MIMCConstant;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.ChatRecordBean;
import com.pelterix.nbe.bean.MessagesBean;
import com.pelterix.nbe.bean.MiMcInfoBean;
import com.pelterix.nbe.bean.chat.ChatMsg;
import com.pelterix.nbe.bean.chat.Msg;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.home.adapter.ChatRecordAdapter;
import com.pelterix.nbe.ui.login.LoginStatusUtils;
import com.pelterix.nbe.utils.ActivityStack;
import com.pelterix.nbe.utils.AndroidUtil;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.PreferencesUtil;
import com.pelterix.nbe.utils.SmartRefreshHelper;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.utils.chat.ChatUiHelper;
import com.pelterix.nbe.utils.chat.UserManager;
import com.pelterix.nbe.widget.SpaceItemDecoration;
import com.pelterix.nbe.widget.chat.IndicatorView;
import com.pelterix.nbe.widget.chat.RecordButton;
import com.pelterix.nbe.widget.chat.StateButton;
import com.pelterix.nbe.widget.chat.WrapContentHeightViewPager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * description: 聊天详情
 */
public class ChatActivity extends AppCompatActivity implements RxHttpModel, UserManager.OnHandleMIMCMsgListener,
        ChatRecordAdapter.ImageClickListener, TakePhoto.TakeResultListener, InvokeListener {
    private static final String TAG = "ChatActivity.class";

    /**
     * Stays null until the first history request succeeds; getChatRecord uses that null as the
     * signal to bind the input panel once, and the back button and onDestroy null-check it.
     */
    private ChatUiHelper mUiHelper;
    /**
     * Holds only the most recent history page after conversion; it is cleared before each
     * pull-refresh and then copied to the front of mAllData.
     */
    private List<MessagesBean> mData;
    @BindView(R.id.vp_emoji)
    WrapContentHeightViewPager vpEmoji;
    @BindView(R.id.iv_audio)
    ImageView ivAudio;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.btn_audio)
    RecordButton btnAudio;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.iv_chat_add)
    ImageView ivChatAdd;
    @BindView(R.id.btn_send)
    StateButton btnSend;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.ll_emoji)
    LinearLayout llEmoji;
    @BindView(R.id.ll_content)
    LinearLayout mContent;
    @BindView(R.id.ll_upload_image)
    LinearLayout llUploadImage;
    @BindView(R.id.ind_emoji)
    IndicatorView indEmoji;
    private ChatRecordAdapter recordAdapter;
    /**
     * The full conversation in display order, oldest first; the adapter is built on this same
     * list, history pages go in at index 0 and live messages are added at the end.
     */
    private List<MessagesBean> mAllData;
    /**
     * Peer account from the "miChatName" extra; every send targets it, and incoming messages are
     * shown only if they come from it or from the user's own account.
     */
    private String toAccount;
    private LinearLayoutManager layoutManager;
    /**
     * Target index and flag left pending when smoothMoveToPosition scrolls toward an item below
     * the screen; the scroll listener finishes the move once scrolling stops.
     */
    private int mToPosition;
    private boolean mShouldScroll;//滑动到指定位置
    /**
     * 0 means the initial load, which scrolls to the newest message; the refresh listener sets it
     * to SmartRefreshHelper.PULL_REFRESH_FLAG, and this class never sets it back to 0.
     */
    private int refreshFlagValue = 0;//刷新标志变量
    /**
     * Timestamp from the last history response, sent as "utcToTime" so the next page holds older
     * messages; it is empty before the first response, so the first request sends no bound.
     */
    private String utcToTime;
    /**
     * Last visible row saved just before a refresh request, used to keep the same row in view
     * after older rows are inserted above it.
     */
    private int lastVisibleItemPosition;
    private boolean isListener = true;
    /**
     * Saved only when a permission check returns WAIT, so onRequestPermissionsResult can resume
     * that TakePhoto call after the user answers.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Creates the TakePhoto instance and gives it the saved state before the activity's own
        // super.onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        MyStrUtils.setWindowStatusBarColor(ChatActivity.this, R.color.main_color);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Binding must follow setContentView so that the @BindView fields resolve; initView uses
        // them right away.
        ButterKnife.bind(this);
        // Registered in ActivityStack here and removed again in onDestroy.
        ActivityStack.getInstance().addActivity(this);
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Both TakePhoto's result handling and the superclass call are inside the try, so any
            // throwable, such as a picked image that can no longer be read, becomes a toast plus a
            // crash report instead of a crash.
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }catch (Throwable e){
            ToastUtil.showToast(ChatActivity.this,"无法加载图片，可能已删除",1);
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }

    }

    /**
     * 获取TakePhoto实例
     *
     * @return
     */
    public TakePhoto getTakePhoto() {
        // Created lazily. TakePhotoInvocationHandler wraps TakePhotoImpl in a proxy bound to this
        // activity, which routes permission checks through invoke(). The activity serves as both
        // context and TakeResultListener, so results arrive in takeSuccess, takeFail and
        // takeCancel.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    protected void initView() {
        mData = new ArrayList<>();
        mAllData = new ArrayList<>();
        // The title is the "lawyerName" extra followed by a fixed suffix.
        String fromName = getIntent().getStringExtra("lawyerName");
        tvTitle.setText(String.format("%s律师", fromName));
        final int space = AndroidUtil.dip2px(this, 20);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, space, 0, space, 0, space));
        // Load-more at the bottom is off; older history is fetched only by pulling down at the
        // top.
        mSmartRefreshLayout.setEnableLoadMore(false);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        recordAdapter = new ChatRecordAdapter(this, mAllData);
        mRecyclerView.setAdapter(recordAdapter);
        toAccount = getIntent().getStringExtra("miChatName");
        // Registers this activity with the UserManager singleton, so incoming-message callbacks
        // such as onHandleMessage are delivered here.
        UserManager.getInstance().setHandleMIMCMsgListener(this);
        String account = PreferencesUtil.getMiMcAppAccount();
        // With a stored account, login and the first history request start at once; otherwise
        // getMiChatInfo fetches credentials and makes the same two calls when it succeeds.
        if (account != null && account.length() > 0) {
            loginChat(account);
            getChatRecord();
        } else {
            LogUtil.e("特殊情况下没有存储好小米聊天信息，这里做检查后再次获取...");
            getMiChatInfo();
        }

    }

    /**
     * 获取用于登录小米聊天的信息接口
     */
    private void getMiChatInfo() {
        // The fetched token, app id, key, secret and account are saved before login, because
        // getChatRecord and onHandleMessage read the own account back from PreferencesUtil.
        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).getMiMcInfo(),
                new RxApiCallback<MiMcInfoBean>() {
            @Override
            public void onSuccess(MiMcInfoBean model) {
                // A null model ends the flow with no login and no history request, so the input
                // panel stays unbound.
                if (model != null) {
                    LoginStatusUtils.setMiToken(model.getToken());
                    PreferencesUtil.putMiMcAppId(model.getAppId());
                    PreferencesUtil.putMiMcAppKey(model.getAppKey());
                    PreferencesUtil.putMiMcAppSecret(model.getAppSecret());
                    PreferencesUtil.putMiMcAppAccount(model.getAppAccount());
                    loginChat(model.getAppAccount());
                    getChatRecord();
                }
            }
            @Override
            public void onFailed(Throwable throwable) {
                LogUtil.e("异常信息...", throwable.getMessage());
                // An ApiException shows the server's error message; any other failure shows a
                // generic toast. uploadFile and getChatRecord handle failures the same way.
                if (throwable instanceof ApiException) {
                    String msg = ((ApiException) throwable).getErrorMessage();
                    ToastUtil.showToast(ChatActivity.this, msg);
                } else {
                    ToastUtil.showToast(ChatActivity.this, "异常错误！");
                }
            }
        }));
    }

    /**
     * 登录聊天
     *
     * @param account
     */
    private void loginChat(String account) {
        // Without a network connection no login is attempted; initView still sends the history
        // request right after this returns.
        if (!AndroidUtil.isNetworkAvailable(this)) {
            ToastUtil.showToast(ChatActivity.this, "当前网络不可用");
            return;
        }
        MIMCConstant.OnlineStatus status = UserManager.getInstance().getStatus();
        // 如果当前应用已经登录过，就不需要重复登录了
        LogUtil.e("小米用户状态...." + status);
        // Login runs only when the status is null or its text is not "ONLINE". An existing
        // MIMCUser in UserManager is reused; otherwise one is created for the account, and if that
        // returns null nothing happens.
        if (null == status || !"ONLINE".equals(status.toString())) {
            if (UserManager.getInstance().getMIMCUser() != null) {
                // 执行用户登录
                UserManager.getInstance().getMIMCUser().login();
            } else {
                MIMCUser user = UserManager.getInstance().newMIMCUser(account);
                if (user != null) {
                    // 执行用户登录
                    user.login();
                }
            }
        }
    }

    private void initChatUI() {
        // Binds the input box, send button, emoji, add and audio controls and the bottom panels to
        // ChatUiHelper in one chain, ending with the emoji data.
        mUiHelper = ChatUiHelper.with(this);
        // 绑定view
        mUiHelper.bindContentLayout(mContent)
                .bindttToSendButton(btnSend)
                .bindEditText(etMessage)
                .bindBottomLayout(bottomLayout)
                .bindEmojiLayout(llEmoji)
                .bindAddLayout(llUploadImage)
                .bindToAddButton(ivChatAdd)
                .bindToEmojiButton(ivEmoji)
                .bindAudioBtn(btnAudio)
                .bindAudioIv(ivAudio)
                .bindEmojiData();
        initChatLayoutListener();
        // Touching the list closes the bottom panel and the keyboard and resets the emoji icon;
        // returning false lets the RecyclerView still scroll and handle the touch.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mUiHelper.hideBottomLayout(false);
                mUiHelper.hideSoftInput();
                etMessage.clearFocus();
                ivEmoji.setImageResource(R.mipmap.chat_emoji_icon);
                return false;
            }
        });
        // A recording is uploaded only if its file exists and its length is above 0; the length
        // goes to uploadFile as text and is added to the message after the upload result.
        btnAudio.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
            @Override
            public void onFinishedRecord(String audioPath, int audioTime) {
                if (new File(audioPath).exists() && audioTime > 0) {
                    String audioTimeStr = String.valueOf(audioTime);
                    LogUtil.d("录音结束时长...", audioTimeStr);
                    uploadFile(audioPath, audioTimeStr, "audio/mpeg");
                }
            }
        });
        // A pull marks refresh mode, clears mData so it will hold only the new page, and saves the
        // last visible row before rows shift; getChatRecord then asks for messages older than
        // utcToTime.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshFlagValue = SmartRefreshHelper.PULL_REFRESH_FLAG;
                if (mData != null) {
                    mData.clear();
                }
                lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                getChatRecord();
            }
        });
        // Finishes the third case of smoothMoveToPosition: once scrolling stops with a move
        // pending, calling it again finds the target on screen and scrolls it to the top.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(mRecyclerView, mToPosition);
                }
            }
        });
    }

    public void initChatLayoutListener() {
        // A smaller bottom than before means the list was squeezed, for example by the keyboard or
        // a bottom panel, so it jumps to the last message.
        mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top,
                                       int right, int bottom,
                                       int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                LogUtil.e("bottom..." + bottom + "...oldBottom..." + oldBottom);
                if (bottom < oldBottom) {
                    // 键盘遮挡控件的时候 调用这个方法
                    scrollByPost();
                }
            }
        });
    }

    public void scrollByPost() {
        // The jump is posted so it runs after the current layout pass instead of during it.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Skips an empty list, where the last index would be -1.
                if (recordAdapter != null && recordAdapter.getItemCount() > 0) {
                    mRecyclerView.scrollToPosition(recordAdapter.getItemCount() - 1);
                }
            }
        });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail:" + msg);
        ToastUtil.showToast(ChatActivity.this, "" + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionManager turns the grant result into a permission type and, using the
        // invokeParam saved in invoke(), resumes or drops the pending TakePhoto call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }


    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Called by the TakePhoto proxy before a guarded method; a WAIT result means a permission
        // dialog is up, so the call is remembered for onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * RxJava取消注册
     */
    protected void unSubscribe() {
        // Disposing cancels every request still running, so their callbacks no longer touch this
        // activity after onDestroy.
        if (null != mCompositeDisposable) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * RxJava添加注册
     *
     * @param disposable
     */
    public void addSubscribe(Disposable disposable) {
        // The CompositeDisposable is created on first use, and all requests in this class join the
        // same one.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    protected CompositeDisposable mCompositeDisposable;

    /**
     * 滑动到指定位置
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // Picks one of three cases using the first and last visible rows. Example with rows 10 to
        // 18 on screen: target 5 uses smoothScrollToPosition; target 14 gives movePosition 4 and
        // scrolls by that child's top so it reaches the top of the list; target 30 scrolls toward
        // it and sets the pending flag.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Checks that the offset names a child that actually exists before reading its top.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    private void getChatRecord() {
        // The request is JSON holding toAccount, an optional utcToTime and count "20", sent as a
        // string.
        HashMap<Object, String> map = new HashMap<>();
        String account = PreferencesUtil.getMiMcAppAccount();
        map.put("toAccount", toAccount);
        //UTC时间 取指定时间之前的消息
        if (null != utcToTime && utcToTime.length() > 0) {
            map.put("utcToTime", utcToTime);
        }
        System.out.println(account + "....from....to..." + toAccount);
        map.put("count", "20");
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(map));
        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).getChatRecord(requestBody),
                new RxApiCallback<ChatRecordBean>() {
            @Override
            public void onSuccess(ChatRecordBean model) {
                // The input panel, refresh listener and scroll listeners are bound here, so they
                // stay unbound until a history request succeeds. This runs only on the first
                // successful page.
                if (mUiHelper == null) {
                    initChatUI();
                }
                if (model != null) {
                    List<MessagesBean> messages = model.getMessages();
                    // The new timestamp is saved even when the page has no messages, so the next
                    // pull starts from it.
                    utcToTime = Long.toString(model.getTimestamp());
                    LogUtil.e("row...." + model.getRow());
                    // row above 0 keeps pull-to-refresh on; at 0 it is switched off, which ends
                    // paging. Both branches call finishRefresh so the spinner stops.
                    if (model.getRow() > 0) {
                        mSmartRefreshLayout.setEnableRefresh(true);
                        mSmartRefreshLayout.finishRefresh();
                    } else {
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.setEnableRefresh(false);
                    }
                    // Each non-null message gets its item type before going into mData; null
                    // entries are skipped.
                    if (null != messages && messages.size() > 0) {
                        for (int i = 0; i < messages.size(); i++) {
                            MessagesBean messagesBean = messages.get(i);
                            if (messagesBean != null) {
                                if (null != utcToTime && utcToTime.length() > 0) {
                                    mData.add(getMessageTypeBean(messagesBean, account));
                                } else {
                                    mData.add(getMessageTypeBean(messagesBean, account));
                                }

                            }
                        }
                        // The page is inserted in front of the existing rows, so an index that
                        // pointed at a message before now points n rows earlier. For a clip
                        // playing at 3 with 20 new rows, voicePlayPosition becomes 3 + 20 = 23, so
                        // it still refers to the same row; -1 means nothing is playing.
                        mAllData.addAll(0, mData);
                        if (null != recordAdapter && recordAdapter.voicePlayPosition != -1) {
                            recordAdapter.voicePlayPosition = mData.size() + recordAdapter.voicePlayPosition;
                        }
                    }
                    // initView has already built the adapter on mAllData, so the usual path is
                    // setNewData; the click listener is set again after each page.
                    if (recordAdapter == null) {
                        recordAdapter = new ChatRecordAdapter(ChatActivity.this, mAllData);
                        mRecyclerView.setAdapter(recordAdapter);
                    } else {
                        recordAdapter.setNewData(mAllData);
                    }
                    recordAdapter.setImageClickListener(ChatActivity.this);
                    // On the initial load the list jumps to the newest message; for example, with
                    // 20 messages it jumps to index 19.
                    if (refreshFlagValue == 0) {
                        mRecyclerView.scrollToPosition(mAllData.size() - 1);
                    } else {
                        if (null != messages && messages.size() > 0) {
                            // After a refresh page of n inserted rows, the row that was last visible
                            // moves down by n. With last visible 5 and 20 new rows, this scrolls to
                            // 5 + 20 = 25.
                            mRecyclerView.scrollToPosition(lastVisibleItemPosition + mData.size());
                        }
                    }
                } else {
                    // A null body only stops the refresh spinner.
                    mSmartRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                LogUtil.e("异常信息...", throwable.getMessage());
                if (throwable instanceof ApiException) {
                    String msg = ((ApiException) throwable).getErrorMessage();
                    ToastUtil.showToast(ChatActivity.this, msg);
                } else {
                    ToastUtil.showToast(ChatActivity.this, "异常错误！");
                }
            }
        }));
    }

    private MessagesBean getMessageTypeBean(MessagesBean messagesBean, String account) {
        // Messages sent from the own account get right-side types 1, 3 and 5; all others get
        // left-side types 0, 2 and 4. A PIC_FILE payload containing "mp3," is a voice clip, one
        // ending in png or jpg is an image, and any other payload or bizType leaves the item type
        // unchanged. Example: a peer's PIC_FILE "a.mp3,12" becomes 4. The same object is changed
        // and returned.
        String bizType = messagesBean.getBizType();
        String payload = messagesBean.getPayload();
        if (TextUtils.equals(account, messagesBean.getFromAccount())) {
            if ("PIC_FILE".equals(bizType)) {
                if (payload != null) {
                    if (payload.contains("mp3,")) {
                        //语音消息item
                        messagesBean.setItemType(5);
                    } else if (payload.endsWith("png") || payload.endsWith("jpg")) {
                        //右侧图片
                        messagesBean.setItemType(3);
                    }
                }
            } else if ("TEXT".equals(bizType)) {
                //右侧文本
                messagesBean.setItemType(1);
            }
        } else {
            if ("PIC_FILE".equals(bizType)) {
                if (payload != null) {
                    if (payload.contains("mp3,")) {
                        //语音消息item
                        messagesBean.setItemType(4);
                    } else if (payload.endsWith("png") || payload.endsWith("jpg")) {
                        //左侧图片
                        messagesBean.setItemType(2);
                    }
                }
            } else if ("TEXT".equals(bizType)) {
                //左侧文本
                messagesBean.setItemType(0);
            }
        }
        return messagesBean;
    }

    /**
     * Smooth-scrolls to the last row of mAllData, but only when the adapter has rows.
     */
    private void scrollToBottom() {
        if (recordAdapter.getItemCount() > 0) {
            smoothMoveToPosition(mRecyclerView, mAllData.size() - 1);
        }

    }

    /**
     * Status, acknowledgement, group, history-pull and timeout callbacks have no body; this screen
     * reacts only to onHandleMessage.
     */
    @Override
    public void onHandleStatusChanged(MIMCConstant.OnlineStatus status) {
    }

    @Override
    public void onHandleServerAck(MIMCServerAck serverAck) {
    }

    @Override
    public void onHandleOnlineMessageAck(MIMCOnlineMessageAck ack) {
    }

    @Override
    public void onHandleMessage(ChatMsg chatMsg) {
        // The work moves onto the UI thread because it changes mAllData and the adapter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // sendChatMessage never adds to the list, so the user's own messages appear only
                // when they come back through this callback with the own account as sender.
                if (null != chatMsg && (TextUtils.equals(chatMsg.getFromAccount(), toAccount)
                        || TextUtils.equals(chatMsg.getFromAccount(), PreferencesUtil.getMiMcAppAccount()))) {
                    LogUtil.e("消息类型....." + chatMsg.getBizType());
                    Msg msg = chatMsg.getMsg();
                    LogUtil.e("收到的消息内容...." + new String(msg.getPayload()));
                    // The payload bytes are decoded with the platform default charset, the same
                    // one msg.getBytes() uses in sendChatMessage.
                    String content = new String(msg.getPayload());
                    MessagesBean messagesBean = new MessagesBean();
                    messagesBean.setBizType(chatMsg.getBizType());
                    messagesBean.setFromAccount(chatMsg.getFromAccount());
                    messagesBean.setPayload(content);
                    messagesBean.setToAccount(toAccount);
                    messagesBean.setTs(msg.getTimestamp());
                    if (null != mAllData) {
                        // The message is typed with the own account and added at the end, then the
                        // list smooth-scrolls to it.
                        mAllData.add(getMessageTypeBean(messagesBean, PreferencesUtil.getMiMcAppAccount()));
                        if (null != recordAdapter) {
                            recordAdapter.setNewData(mAllData);
                        } else {
                            recordAdapter = new ChatRecordAdapter(ChatActivity.this, mAllData);
                            mRecyclerView.setAdapter(recordAdapter);
                        }
                        scrollToBottom();
                    }
                }
            }
        });
    }

    @Override
    public void onHandleGroupMessage(ChatMsg chatMsg) {

    }

    @Override
    public void onHandleCreateGroup(String topicId, boolean success) {

    }

    @Override
    public void onHandleQueryGroupInfo(String topicId, boolean success) {


    }

    @Override
    public void onHandleDismissGroup(String topicId, boolean success) {


    }

    @Override
    public void onHandleQuitGroup(String topicId, boolean success) {


    }

    @Override
    public void onHandleKickGroup(String topicId, boolean success) {


    }

    @Override
    public void onHandleUpdateGroup(String topicId, boolean success) {


    }

    @Override
    public void onHandleJoinGroup(String topicId, boolean success) {


    }

    @Override
    public void onHandleQueryUnlimitedGroups(String topicId, boolean success) {


    }

    @Override
    public void onHandleQueryGroupsOfAccount(String topicId, boolean success) {


    }

    @Override
    public void onHandleQueryUnlimitedGroupMembers(String topicId, boolean success) {


    }

    @Override
    public void onHandleQueryUnlimitedGroupOnlineUsers(String topicId, boolean success) {


    }

    @Override
    public void onHandleJoinUnlimitedGroup(long topicId, int code, String errMsg) {

    }

    @Override
    public void onHandlePullP2PHistory(String topicId, boolean success) {


    }

    @Override
    public void onHandlePullP2THistory(String topicId, boolean success) {


    }

    @Override
    public void onHandleQuitUnlimitedGroup(long topicId, int code, String errMsg) {


    }

    @Override
    public void onHandleDismissUnlimitedGroup(String topicId, boolean success) {


    }

    /**
     * 发送P2P离线消息超时回调
     *
     * @param miMessage 发送的消息
     */
    @Override
    public void onHandleSendMessageTimeout(MIMCMessage miMessage) {

    }


    @Override
    public void onHandleSendGroupMessageTimeout(MIMCGroupMessage miMessage) {

    }

    @Override
    public void onPullNotification() {

    }

    /**
     * Handles the send button, back arrow, gallery row and camera row.
     */
    @OnClick({R.id.btn_send, R.id.iv_back, R.id.rl_photo, R.id.rl_photograph})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // Empty input only shows a toast; nothing is sent and the box is not cleared.
                String msg = MyStrUtils.getEditTextStr(etMessage);
                if (TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(ChatActivity.this, "请输入要发送的消息");
                    return;
                }
                sendChatMessage(msg, "TEXT");
                break;
            case R.id.iv_back:
                // mUiHelper is null if no history request has succeeded yet.
                if (null != mUiHelper) {
                    mUiHelper.hideSoftInput();
                }
                finish();
                break;
            case R.id.rl_photo:
                goToPhoto();
                break;
            case R.id.rl_photograph:
                goTakePhoto();
                break;
            default:
                break;
        }
    }

    private void goTakePhoto() {
        // The camera writes to a new file named after the current milliseconds in temp under
        // external storage, and the folder is created first. Compression uses the default config,
        // with false passed as the second argument.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        if (takePhoto != null) {
            takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(),false);
            takePhoto.onPickFromCapture(imageUri);
        }

    }

    private void goToPhoto() {
        // Same compression settings as the camera path; the image is picked from documents.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        if (takePhoto != null) {
            takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(),false);
            takePhoto.onPickFromDocuments();
        }
    }

    /**
     * 获取已选择图片路径
     *
     * @param result
     */
    @Override
    public void takeSuccess(TResult result) {
        // Uploads the compressed image path with an empty duration, so the message payload is the
        // upload result alone.
        LogUtil.i(TAG, "takeSuccess：" + result.getImage().getCompressPath());
        LogUtil.i(TAG, "takeSuccess：" + result.getImage());
        LogUtil.i(TAG, "takeSuccess：" + result.getImage().getOriginalPath());
        uploadFile(result.getImage().getCompressPath(), "", "image/jpg");
    }

    public void uploadFile(String audioPath, String audioTimeStr, String type) {
        // Sends the file as a multipart part named "file" with the given media type. On success
        // the result's toString becomes a PIC_FILE message; for audio ",duration" is added, so a
        // 7-second clip sends "<result>,7". A null result sends nothing.
        File file = new File(audioPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse(type), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).uploadImage(body),
                new RxApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                if (model != null) {
                    if (null != audioTimeStr && audioTimeStr.length() > 0) {
                        sendChatMessage(model.toString() + "," + audioTimeStr, "PIC_FILE");
                    } else {
                        sendChatMessage(model.toString(), "PIC_FILE");
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                LogUtil.e("异常信息...", throwable.getMessage());
                if (throwable instanceof ApiException) {
                    String msg = ((ApiException) throwable).getErrorMessage();
                    ToastUtil.showToast(ChatActivity.this, "" + msg);
                } else {
                    ToastUtil.showToast(ChatActivity.this, "异常错误！");
                }
            }
        }));

    }

    @Override
    public void clickImage(int index) {
        // Opens ImageViewActivity with the adapter's image list and the tapped index.
        Intent intent = new Intent(this, ImageViewActivity.class);
        if (null != recordAdapter) {
            intent.putStringArrayListExtra("images", recordAdapter.imageData);
        }
        intent.putExtra("clickedIndex", index);
        startActivity(intent);
    }

    /**
     * 发送消息
     *
     * @param msg
     * @param msgType
     */
    private void sendChatMessage(String msg, String msgType) {
        // Null or empty content is ignored. Without a MIMCUser a failure toast is shown and the
        // input is kept; otherwise the string's bytes go to toAccount with the given bizType.
        if (msg == null || msg.length() == 0) {
            return;
        }
        UserManager userMgr = UserManager.getInstance();
        if (userMgr.getMIMCUser() != null) {
            userMgr.sendMsg(toAccount, msg.getBytes(), msgType);

        } else {
            ToastUtil.showToast(ChatActivity.this, "发送失败");
            return;
        }
        // The input box is cleared after every send, including file sends.
        etMessage.setText("");
    }

    @Override
    protected void onDestroy() {
        // Stops any playing voice clip, leaves ActivityStack, cancels pending requests and hides
        // the keyboard.
        super.onDestroy();
        if (null != recordAdapter) {
            recordAdapter.cancelPlayVoice();
        }
        ActivityStack.getInstance().removeActivity(this);
        unSubscribe();
        if (null != mUiHelper) {
            mUiHelper.hideSoftInput();
        }

    }


}
