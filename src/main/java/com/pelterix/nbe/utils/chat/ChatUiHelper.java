/*
 * Wires the chat input row. with creates a helper for an activity, and each bind call stores a
 * view, some of them also attaching click or text listeners. Those listeners read the other bound
 * fields when they fire, so the views they use should be bound before the user can tap; the voice
 * toggle, for example, needs the record button and the text box. Visibility is the shared state:
 * togglePanel shows at most one of the emoji and "+" panels inside the bottom layout and hides the
 * keyboard, and voice mode swaps the text box for the record button. bindEmojiData builds the
 * emoji pages from views it finds in the activity.
 */
package com.pelterix.nbe.utils.chat;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.widget.chat.IndicatorView;
import com.pelterix.nbe.widget.chat.RecordButton;
import com.pelterix.nbe.widget.chat.StateButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天输入面板: wires the input row (text / voice switch, emoji and "+" panels, send button) of the
 * chat screen. The emoji and "+" panels live in the bottom layout; only one of them, or the soft
 * keyboard, shows at a time.
 */
public class ChatUiHelper {
    /** 每页表情数 (3 rows of 7, the last cell is the delete key) */
    private static final int EMOJI_PER_PAGE = 20;
    /**
     * This key is added as the last cell of every emoji page, and a tap on it sends a delete key
     * to the text box instead of inserting text.
     */
    private static final String DELETE_KEY = "⌫";
    /**
     * These are Unicode code points, turned into strings with Character.toChars. The 60 entries
     * make three pages of 20.
     */
    private static final int[] EMOJI_CODES = {0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606,
            0x1F609, 0x1F60A, 0x1F60B, 0x1F60E, 0x1F60D, 0x1F618, 0x1F617, 0x1F642, 0x1F917, 0x1F914, 0x1F610,
            0x1F611, 0x1F636, 0x1F644, 0x1F60F, 0x1F623, 0x1F625, 0x1F62E, 0x1F62F, 0x1F62A, 0x1F62B, 0x1F634,
            0x1F60C, 0x1F61B, 0x1F61C, 0x1F612, 0x1F613, 0x1F614, 0x1F615, 0x1F632, 0x1F641, 0x1F616, 0x1F61E,
            0x1F61F, 0x1F624, 0x1F622, 0x1F62D, 0x1F626, 0x1F628, 0x1F629, 0x1F62C, 0x1F630, 0x1F631, 0x1F633,
            0x1F635, 0x1F621, 0x1F620, 0x1F44D, 0x1F44E, 0x1F44F, 0x1F64F, 0x1F4AA, 0x2764};

    private final Activity mActivity;
    /**
     * Fetched once here and used to show or hide the keyboard for mEditText.
     */
    private final InputMethodManager mInputManager;
    private LinearLayout mContentLayout;
    private RelativeLayout mBottomLayout;
    private LinearLayout mEmojiLayout;
    private LinearLayout mAddLayout;
    private StateButton mSendButton;
    private ImageView mAddButton;
    private ImageView mEmojiButton;
    private RecordButton mAudioButton;
    private ImageView mAudioIv;
    private EditText mEditText;

    private ChatUiHelper(Activity activity) {
        mActivity = activity;
        mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static ChatUiHelper with(Activity activity) {
        return new ChatUiHelper(activity);
    }

    public ChatUiHelper bindContentLayout(LinearLayout layout) {
        mContentLayout = layout;
        return this;
    }

    public ChatUiHelper bindttToSendButton(StateButton sendButton) {
        mSendButton = sendButton;
        return this;
    }

    /**
     * 输入框: typing shows the send button in place of "+"; tapping it closes the panels.
     */
    public ChatUiHelper bindEditText(EditText editText) {
        mEditText = editText;
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed first, so text made only of spaces keeps "+" showing and the
                // send button hidden.
                boolean hasText = !TextUtils.isEmpty(s.toString().trim());
                if (mSendButton != null) {
                    mSendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
                }
                if (mAddButton != null) {
                    mAddButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
                }
            }
        });
        mEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text box closes any open panel, brings up the keyboard and restores
                // the emoji icon.
                hideBottomLayout(true);
                resetEmojiIcon();
            }
        });
        return this;
    }

    public ChatUiHelper bindBottomLayout(RelativeLayout bottomLayout) {
        mBottomLayout = bottomLayout;
        return this;
    }

    public ChatUiHelper bindEmojiLayout(LinearLayout emojiLayout) {
        mEmojiLayout = emojiLayout;
        return this;
    }

    public ChatUiHelper bindAddLayout(LinearLayout addLayout) {
        mAddLayout = addLayout;
        return this;
    }

    /** "+": shows or hides the photo panel */
    public ChatUiHelper bindToAddButton(ImageView addButton) {
        mAddButton = addButton;
        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Voice mode is left first so the panel opens under a visible text box.
                showTextInput();
                togglePanel(mAddLayout);
                // The emoji panel is closed or swapped out here, so its button goes back to the
                // emoji icon.
                resetEmojiIcon();
            }
        });
        return this;
    }

    /** 表情: shows or hides the emoji panel */
    public ChatUiHelper bindToEmojiButton(ImageView emojiButton) {
        mEmojiButton = emojiButton;
        mEmojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextInput();
                boolean shown = togglePanel(mEmojiLayout);
                // The button shows the keyboard icon while the emoji panel is open and the emoji
                // icon otherwise.
                mEmojiButton.setImageResource(shown ? R.drawable.chat_keyboard_icon : R.mipmap.chat_emoji_icon);
            }
        });
        return this;
    }

    public ChatUiHelper bindAudioBtn(RecordButton audioButton) {
        mAudioButton = audioButton;
        return this;
    }

    /** 语音/键盘切换 */
    public ChatUiHelper bindAudioIv(ImageView audioIv) {
        mAudioIv = audioIv;
        mAudioIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible record button means voice mode, so a tap switches back to the text box
                // and opens the keyboard.
                if (mAudioButton.getVisibility() == View.VISIBLE) {
                    showTextInput();
                    mEditText.requestFocus();
                    showSoftInput();
                } else {
                    // Entering voice mode: the panels close without raising the keyboard, the
                    // keyboard is hidden, and then the record button replaces the text box.
                    hideBottomLayout(false);
                    hideSoftInput();
                    mEditText.setVisibility(View.GONE);
                    mAudioButton.setVisibility(View.VISIBLE);
                    mAudioIv.setImageResource(R.drawable.chat_keyboard_icon);
                    resetEmojiIcon();
                }
            }
        });
        return this;
    }

    /**
     * 表情数据: fills the emoji pager (found in the activity) and its page dots.
     */
    public void bindEmojiData() {
        // The pager and dots are looked up in the activity, so they must be in its layout. Without
        // the pager, nothing is built.
        final ViewPager pager = mActivity.findViewById(R.id.vp_emoji);
        final IndicatorView indicator = mActivity.findViewById(R.id.ind_emoji);
        if (pager == null) {
            return;
        }
        List<String> emojis = new ArrayList<>();
        for (int code : EMOJI_CODES) {
            emojis.add(new String(Character.toChars(code)));
        }
        final List<View> pages = new ArrayList<>();
        // Example: 60 emojis in steps of 20 give starts 0, 20 and 40, so there are three pages.
        // Math.min keeps a shorter last chunk in range.
        for (int start = 0; start < emojis.size(); start += EMOJI_PER_PAGE) {
            // The chunk is copied out of the subList view so adding the delete key changes only
            // this page's list.
            List<String> page = new ArrayList<>(emojis.subList(start, Math.min(start + EMOJI_PER_PAGE, emojis.size())));
            // Each page ends with the delete key, so 20 emojis plus the key fill 21 cells.
            page.add(DELETE_KEY);
            pages.add(createEmojiPage(page));
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            // All pages are built up front and kept, so the same view is added back each time a
            // page is shown.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The dots are optional. When present, selecting a page moves the current dot.
        if (indicator != null) {
            indicator.setIndicatorCount(pages.size());
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    indicator.setCurrentIndicator(position);
                }
            });
        }
    }

    private View createEmojiPage(final List<String> page) {
        GridView grid = new GridView(mActivity);
        // With seven columns, the 21 cells make three rows.
        grid.setNumColumns(7);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new ArrayAdapter<String>(mActivity, android.R.layout.simple_list_item_1, page) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1 is a single TextView, so the row can be cast, centred and
                // given a larger text size.
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(22);
                return tv;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = page.get(position);
                if (DELETE_KEY.equals(item)) {
                    // A key-down DEL dispatched to the text box deletes text as if the keyboard's
                    // delete key were pressed.
                    mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                } else {
                    // getSelectionStart is -1 when the box has no cursor, and the emoji is then
                    // inserted at the start.
                    int index = Math.max(mEditText.getSelectionStart(), 0);
                    mEditText.getText().insert(index, item);
                }
            }
        });
        return grid;
    }

    /** shows the text box in place of the record button */
    private void showTextInput() {
        // This acts only in voice mode. In text mode nothing changes.
        if (mAudioButton != null && mAudioButton.getVisibility() == View.VISIBLE) {
            mAudioButton.setVisibility(View.GONE);
            mEditText.setVisibility(View.VISIBLE);
            mAudioIv.setImageResource(R.drawable.chat_voice_icon);
        }
    }

    /** @return whether the panel is now shown */
    private boolean togglePanel(View panel) {
        // If either view is unbound, nothing happens and the panel counts as hidden.
        if (panel == null || mBottomLayout == null) {
            return false;
        }
        // Tapping the button of the panel already shown closes the bottom layout and brings the
        // keyboard back.
        if (mBottomLayout.getVisibility() == View.VISIBLE && panel.getVisibility() == View.VISIBLE) {
            hideBottomLayout(true);
            return false;
        }
        // Otherwise the keyboard goes away and only the requested panel is made visible inside the
        // bottom layout.
        hideSoftInput();
        if (mEmojiLayout != null) {
            mEmojiLayout.setVisibility(panel == mEmojiLayout ? View.VISIBLE : View.GONE);
        }
        if (mAddLayout != null) {
            mAddLayout.setVisibility(panel == mAddLayout ? View.VISIBLE : View.GONE);
        }
        mBottomLayout.setVisibility(View.VISIBLE);
        return true;
    }

    private void resetEmojiIcon() {
        if (mEmojiButton != null) {
            mEmojiButton.setImageResource(R.mipmap.chat_emoji_icon);
        }
    }

    /**
     * 隐藏底部面板
     *
     * @param showSoftInput also bring up the soft keyboard for the text box
     */
    public void hideBottomLayout(boolean showSoftInput) {
        if (mBottomLayout != null && mBottomLayout.getVisibility() == View.VISIBLE) {
            mBottomLayout.setVisibility(View.GONE);
        }
        // Callers pass false when the keyboard must stay down, as when entering voice mode.
        if (showSoftInput) {
            showSoftInput();
        }
    }

    public void showSoftInput() {
        if (mEditText != null) {
            // Focus is requested first because the input method serves the focused view.
            mEditText.requestFocus();
            mInputManager.showSoftInput(mEditText, 0);
        }
    }

    public void hideSoftInput() {
        if (mEditText != null) {
            // The keyboard is closed for the window the text box belongs to.
            mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }
}
