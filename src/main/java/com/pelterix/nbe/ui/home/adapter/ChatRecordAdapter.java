/*
 * Renders a chat history in a RecyclerView with six row kinds, text, image and voice on the left
 * or right, chosen by each MessagesBean's item type. initData scans the messages once per data set
 * to collect image payloads into imageData and to map each image row's adapter position to its
 * index there, so an image tap can report a gallery index. Voice rows share voicePlayPosition,
 * which lets only one clip play at a time: starting a clip first stops the previous one and
 * restores its icon. Voice payloads are comma-separated, with the audio path before the comma and
 * the duration after it.
 */
package com.pelterix.nbe.ui.home.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.MessagesBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.PreferencesUtil;
import com.pelterix.nbe.widget.chat.MediaManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * mContext must be an Activity, because stopPlayVoice casts it to find the playing icon.
 */
public class ChatRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<MessagesBean> mData;
    private final LayoutInflater mInflater;

    public static final int FROM_USER_TEXT = 0;             // 左侧文字
    public static final int TO_USER_TEXT = 1;               // 右侧文字
    public static final int FROM_USER_IMG = 2;             // 左侧图片
    public static final int TO_USER_IMG = 3;               // 右侧图片
    public static final int FROM_USER_VOICE = 4;             // 左侧语音
    public static final int TO_USER_VOICE = 5;              // 右侧语音

    /**
     * -1 while nothing plays; otherwise the adapter position of the playing voice row, which is
     * also the view id given to that row's icon.
     */
    public int voicePlayPosition = -1;

    /**
     * Maps adapter position to index in imageData. For messages [text, image A, voice, image B] it
     * holds {1→0, 3→1} and imageData is [A, B].
     */
    private HashMap<Integer, Integer> imagePositionMap;
    private int key = 0;
    /**
     * Payloads of all image messages in list order, so index n matches imagePositionMap values.
     */
    public ArrayList<String> imageData = new ArrayList<>();
    private ImageClickListener imageClickListener;

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public ChatRecordAdapter(Context mContext, List<MessagesBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
        mInflater = LayoutInflater.from(mContext);
        imagePositionMap = new HashMap<>();
        initData();
    }

    /**
     * Rebuilds both image structures from mData; the local key counts image rows seen so far. Null
     * beans and image rows with a null or empty payload get no entry.
     */
    private void initData() {
        imagePositionMap.clear();
        imageData.clear();
        if (mData != null && mData.size() > 0) {
            int key = 0;
            for (int i = 0; i < mData.size(); i++) {
                MessagesBean messagesBean = mData.get(i);
                if (messagesBean != null) {
                    String payload = messagesBean.getPayload();
                    // An image is recognised by its item type, matching the rows bound as images.
                    int itemType = messagesBean.getItemType();
                    if (payload != null && payload.length() > 0 && (itemType == FROM_USER_IMG || itemType == TO_USER_IMG)) {
                        imageData.add(payload);
                        imagePositionMap.put(i, key);
                        key++;
                    }
                }
            }
        }
    }

    /**
     * Swaps the whole list, rebuilds the image index so positions match the new data, then redraws
     * every row.
     */
    public void setNewData(List<MessagesBean> messagesBeans) {
        mData = messagesBeans;
        imagePositionMap.clear();
        initData();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View itemView;
        // Any type other than the six constants leaves viewHolder null, so every message's item
        // type must be one of them.
        switch (viewType) {
            case FROM_USER_IMG:
                itemView = mInflater.inflate(R.layout.layout_from_user_image, null);
                viewHolder = new FromImageViewHolder(itemView);
                break;
            case TO_USER_IMG:
                itemView = mInflater.inflate(R.layout.layout_to_user_image, null);
                viewHolder = new ToImageViewHolder(itemView);
                break;
            case FROM_USER_VOICE:
                itemView = mInflater.inflate(R.layout.layout_from_user_voice, null);
                viewHolder = new FromVoiceViewHolder(itemView);
                break;
            case TO_USER_VOICE:
                itemView = mInflater.inflate(R.layout.layout_to_user_voice, null);
                viewHolder = new ToVoiceViewHolder(itemView);
                break;
            case FROM_USER_TEXT:
                itemView = mInflater.inflate(R.layout.layout_from_user_text, null);
                viewHolder = new FromTextViewHolder(itemView);
                break;
            case TO_USER_TEXT:
                itemView = mInflater.inflate(R.layout.layout_to_user_text, null);
                viewHolder = new ToTextViewHolder(itemView);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Empty or null data and null beans bind nothing, leaving whatever the recycled view
        // showed before.
        if (mData == null || mData.size() <= 0) {
            return;
        }
        final MessagesBean messagesBean = mData.get(position);
        if (messagesBean == null) {
            return;
        }
        int itemType = getItemViewType(position);
        switch (itemType) {
            case FROM_USER_IMG:
                FromImageViewHolder fromImageViewHolder = (FromImageViewHolder) holder;
                setUserAvatar(fromImageViewHolder.ivUserLeft, ZxApi.getImageHost(messagesBean.getFromUserAvatar()), true);
                // The payload is stored as a tag on the image view, so a recycled view that
                // already shows this payload is not loaded again. Only a different payload
                // triggers a new Glide load.
                Object tag = fromImageViewHolder.ivMessageLeft.getTag(R.id.iv_message_left);
                if (tag == null || !tag.equals(messagesBean.getPayload())) {
                    fromImageViewHolder.ivMessageLeft.setTag(R.id.iv_message_left, messagesBean.getPayload());
                    GlideUtils.with(mContext).displayImage(ZxApi.getImageHost(messagesBean.getPayload()), fromImageViewHolder.ivMessageLeft, GlideUtils.defaultOptions());
                }
                // position is captured at bind time. The listener must be set through
                // setImageClickListener before any tap, and the row needs an entry in
                // imagePositionMap, which only image rows with a non-empty payload have.
                fromImageViewHolder.ivMessageLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping an image stops any voice clip before the listener opens the
                        // image.
                        stopPlayVoice();
                        int clickImagePosition = imagePositionMap.get(position);
                        imageClickListener.clickImage(clickImagePosition);
                    }
                });
                break;
            case TO_USER_IMG:
                ToImageViewHolder toImageViewHolder = (ToImageViewHolder) holder;
                setUserAvatar(toImageViewHolder.ivUserRight, ZxApi.getImageHost(messagesBean.getFromUserAvatar()), false);
                Object tag2 = toImageViewHolder.ivMessageRight.getTag(R.id.iv_message_right);
                if (tag2 == null || !tag2.equals(messagesBean.getPayload())) {
                    toImageViewHolder.ivMessageRight.setTag(R.id.iv_message_right, messagesBean.getPayload());
                    GlideUtils.with(mContext).displayImage(ZxApi.getImageHost(messagesBean.getPayload()), toImageViewHolder.ivMessageRight, GlideUtils.defaultOptions());
                }
                toImageViewHolder.ivMessageRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopPlayVoice();
                        int clickImagePosition = imagePositionMap.get(position);
                        imageClickListener.clickImage(clickImagePosition);
                    }
                });
                break;
            case FROM_USER_VOICE:
                String payloadLeft = messagesBean.getPayload();
                FromVoiceViewHolder fromVoiceViewHolder = (FromVoiceViewHolder) holder;
                setUserAvatar(fromVoiceViewHolder.ivUserLeft, ZxApi.getImageHost(messagesBean.getFromUserAvatar()), true);
                // The payload must contain a comma. For "path,12" the path is element 0 and the
                // label reads "12″".
                String[] payloadArrayLeft = payloadLeft.split(",");
                fromVoiceViewHolder.tvAudioTimeLeft.setText(String.format("%s″", payloadArrayLeft[1]));
                // The icon's id becomes the adapter position, so stopPlayVoice can find it later
                // through the activity with findViewById.
                fromVoiceViewHolder.ivAudioLeft.setId(position);
                // A row rebound while its clip plays keeps the animated icon; every other row
                // shows the still icon.
                if (voicePlayPosition != position) {
                    GlideUtils.loadLocalImage(mContext, R.mipmap.left_voice_icon, fromVoiceViewHolder.ivAudioLeft,false);
                }else {
                    GlideUtils.loadLocalImage(mContext, R.drawable.play_voice_gif_left, fromVoiceViewHolder.ivAudioLeft,true);
                }
                fromVoiceViewHolder.llAudioLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 选中的语音没有播放
                        if (voicePlayPosition != position) {
                            stopPlayVoice();
                            // The id set during binding equals position, so voicePlayPosition
                            // becomes this row's position.
                            voicePlayPosition = ((FromVoiceViewHolder) holder).ivAudioLeft.getId();
                            GlideUtils.loadLocalImage(mContext, R.drawable.play_voice_gif_left, ((FromVoiceViewHolder) holder).ivAudioLeft,true);
                            String[] payloadArrayLeft = messagesBean.getPayload().split(",");
                            // The last argument false marks a left row, so on completion the left
                            // still icon is restored.
                            playAudio(ZxApi.getImageHost(payloadArrayLeft[0]), ((FromVoiceViewHolder) holder).ivAudioLeft, false);
                        }
                    }
                });
                break;
            case TO_USER_VOICE:
                ToVoiceViewHolder toVoiceViewHolder = ((ToVoiceViewHolder) holder);
                setUserAvatar(toVoiceViewHolder.ivUserRight, ZxApi.getImageHost(messagesBean.getFromUserAvatar()), false);
                String payloadRight = messagesBean.getPayload();
                String[] payloadArrayRight = payloadRight.split(",");
                toVoiceViewHolder.tvAudioTimeRight.setText(String.format("%s″", payloadArrayRight[1]));
                toVoiceViewHolder.ivAudioRight.setId(position);
                if (voicePlayPosition != position) {
                    GlideUtils.loadLocalImage(mContext, R.mipmap.right_voice_icon, toVoiceViewHolder.ivAudioRight,false);
                } else {
                    GlideUtils.loadLocalImage(mContext, R.drawable.play_voice_gif_right, toVoiceViewHolder.ivAudioRight,true);
                }
                toVoiceViewHolder.llAudioRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 选中的语音没有播放
                        if (voicePlayPosition != position) {
                            stopPlayVoice();
                            voicePlayPosition = ((ToVoiceViewHolder) holder).ivAudioRight.getId();
                            GlideUtils.loadLocalImage(mContext, R.drawable.play_voice_gif_right, ((ToVoiceViewHolder) holder).ivAudioRight,true);
                            String[] payloadArrayLeft = messagesBean.getPayload().split(",");
                            // true marks a right row, so on completion the right still icon is
                            // restored.
                            playAudio(ZxApi.getImageHost(payloadArrayLeft[0]), ((ToVoiceViewHolder) holder).ivAudioRight, true);

                        }
                    }
                });
                break;
            // Text rows just show the payload and the avatar; they carry no click handling.
            case FROM_USER_TEXT:
                FromTextViewHolder fromTextViewHolder = (FromTextViewHolder) holder;
                setUserAvatar(fromTextViewHolder.ivUserLeft, ZxApi.getImageHost(messagesBean.getFromUserAvatar()), true);
                MyStrUtils.setNotNullText(fromTextViewHolder.tvMessageLeft, messagesBean.getPayload());
                break;
            case TO_USER_TEXT:
                ToTextViewHolder toTextViewHolder = (ToTextViewHolder) holder;
                setUserAvatar(toTextViewHolder.ivUserRight, ZxApi.getImageHost(messagesBean.getFromUserAvatar()), false);
                MyStrUtils.setNotNullText(toTextViewHolder.tvMessageRight, messagesBean.getPayload());
                break;
            default:
                break;
        }
    }

    /**
     * A non-empty URL is displayed and saved in preferences as the last left or right avatar. An
     * empty or null one falls back to that saved avatar for the same side, so rows with no avatar
     * reuse the most recent one seen.
     */
    private void setUserAvatar(ImageView imageView, String avatarUrl, boolean isLeft) {
        if (avatarUrl != null && avatarUrl.length() > 0) {
            GlideUtils.with(mContext).displayImage(avatarUrl, imageView, GlideUtils.defaultOptions());
            if (isLeft) {
                PreferencesUtil.putMiMcLeftAvatar(avatarUrl);
            } else {
                PreferencesUtil.putMiMcRightAvatar(avatarUrl);
            }
        } else {
            if (isLeft) {
                GlideUtils.with(mContext).displayImage(PreferencesUtil.getMiMcLeftAvatar(), imageView, GlideUtils.defaultOptions());
            } else {
                GlideUtils.with(mContext).displayImage(PreferencesUtil.getMiMcRightAvatar(), imageView, GlideUtils.defaultOptions());
            }
        }
    }

    /**
     * The item type comes from the bean itself. Empty data, or an exception such as a null bean,
     * yields super's value, which RecyclerView.Adapter returns as 0, the FROM_USER_TEXT type.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);
        try {
            if (mData == null || mData.size() <= 0) {
                return super.getItemViewType(position);
            } else {
                viewType = mData.get(position).getItemType();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        if (mData == null || mData.size() <= 0) {
            return 0;
        } else {
            return mData.size();
        }
    }

    /**
     * Uses the position itself as the id, so ids change when rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Restores the still icon of the playing row, then pauses playback and clears the playing
     * state. The value 4 is FROM_USER_VOICE, so left rows get the left icon and every other row
     * gets the right one. When the row's view can't be found, for example because it scrolled
     * away, the icon step is skipped but playback still pauses.
     */
    private void stopPlayVoice() {
        if (voicePlayPosition != -1) {
            ImageView voiceImageView = ((Activity) mContext).findViewById(voicePlayPosition);
            if (voiceImageView != null) {
                if (getItemViewType(voicePlayPosition) == 4) {
                    GlideUtils.loadLocalImage(mContext, R.mipmap.left_voice_icon, voiceImageView,false);
                } else {
                    GlideUtils.loadLocalImage(mContext, R.mipmap.right_voice_icon, voiceImageView,false);
                }
            }
            MediaManager.pause();
            voicePlayPosition = -1;
        }
    }

    /**
     * On natural completion it clears voicePlayPosition, restores the still icon on the view
     * passed in and releases MediaManager's player.
     */
    private void playAudio(String audioPath, final ImageView ivAudio, final boolean isSend) {
        MediaManager.playSound(mContext, audioPath, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                voicePlayPosition = -1;
                if (isSend) {
                    GlideUtils.loadLocalImage(mContext, R.mipmap.right_voice_icon, ivAudio,false);
                } else {
                    GlideUtils.loadLocalImage(mContext, R.mipmap.left_voice_icon, ivAudio,false);
                }
                MediaManager.release();
            }
        });
    }

    /**
     * Releases MediaManager's player; voicePlayPosition and the icons are left as they are.
     */
    public void cancelPlayVoice() {
        MediaManager.release();
    }

    /**
     * Each holder looks up its views once at creation, so binding only writes data into them.
     */
    class FromTextViewHolder extends RecyclerView.ViewHolder {
        ImageView ivUserLeft;
        TextView tvMessageLeft;

        public FromTextViewHolder(View itemView) {
            super(itemView);
            ivUserLeft = itemView.findViewById(R.id.iv_user_left);
            tvMessageLeft = itemView.findViewById(R.id.tv_message_left);
        }
    }

    class ToTextViewHolder extends RecyclerView.ViewHolder {

        ImageView ivUserRight;
        TextView tvMessageRight;

        public ToTextViewHolder(View itemView) {
            super(itemView);
            ivUserRight = itemView.findViewById(R.id.iv_user_right);
            tvMessageRight = itemView.findViewById(R.id.tv_message_right);
        }
    }

    /**
     * The same view ids as the other left rows are reused for the avatar, plus the icon, duration
     * label and tappable area of the voice bubble.
     */
    class FromVoiceViewHolder extends RecyclerView.ViewHolder {

        ImageView ivUserLeft;
        TextView tvAudioTimeLeft;
        ImageView ivAudioLeft;
        LinearLayout llAudioLeft;

        public FromVoiceViewHolder(View itemView) {
            super(itemView);
            ivUserLeft = itemView.findViewById(R.id.iv_user_left);
            ivAudioLeft = itemView.findViewById(R.id.iv_audio_left);
            tvAudioTimeLeft = itemView.findViewById(R.id.tv_audio_time_left);
            llAudioLeft = itemView.findViewById(R.id.ll_audio_left);
        }
    }

    class ToVoiceViewHolder extends RecyclerView.ViewHolder {
        ImageView ivUserRight;
        TextView tvAudioTimeRight;
        ImageView ivAudioRight;
        LinearLayout llAudioRight;

        public ToVoiceViewHolder(View itemView) {
            super(itemView);
            ivUserRight = itemView.findViewById(R.id.iv_user_right);
            ivAudioRight = itemView.findViewById(R.id.iv_audio_right);
            tvAudioTimeRight = itemView.findViewById(R.id.tv_audio_time_right);
            llAudioRight = itemView.findViewById(R.id.ll_audio_right);
        }
    }

    /**
     * ivMessageLeft also carries the payload tag that binding uses to skip reloading.
     */
    class FromImageViewHolder extends RecyclerView.ViewHolder {
        ImageView ivUserLeft;
        ImageView ivMessageLeft;

        public FromImageViewHolder(View itemView) {
            super(itemView);
            ivUserLeft = itemView.findViewById(R.id.iv_user_left);
            ivMessageLeft = itemView.findViewById(R.id.iv_message_left);
        }
    }

    class ToImageViewHolder extends RecyclerView.ViewHolder {

        ImageView ivUserRight;
        ImageView ivMessageRight;
        public ToImageViewHolder(View itemView) {
            super(itemView);
            ivUserRight = itemView.findViewById(R.id.iv_user_right);
            ivMessageRight = itemView.findViewById(R.id.iv_message_right);

        }
    }

    /**
     * position is an index into imageData, not an adapter position.
     */
    public interface ImageClickListener {
        public void clickImage(int position);
    }
}
