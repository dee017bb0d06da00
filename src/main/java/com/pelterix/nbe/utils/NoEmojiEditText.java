/*
 * Blocks emoji entry by saving the text before each change and, when a newly inserted run of two
 * or more chars holds a char outside the accepted ranges, showing a toast and putting the saved
 * text back with the cursor at the end. The view is its own TextWatcher, so beforeTextChanged and
 * onTextChanged share the resetText flag and the inputAfterText snapshot across calls, and the
 * flag lets the restore's own change events pass unchecked.
 */
package com.pelterix.nbe.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class NoEmojiEditText extends AppCompatEditText implements TextWatcher {


    /**
     * True only between the restoring setText and the onTextChanged it triggers, so the restore
     * neither overwrites the snapshot nor is checked again.
     */
    private boolean resetText;

    private int cursorPos;

    private String inputAfterText;

    private Context context;

    public NoEmojiEditText(Context context) {
        super(context);
        init(context, null);
    }

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NoEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs ) {
        this.context = context;
        // -1 means the layout gave no android:background, and only then is the background made
        // transparent (color 0).
        int bg = -1;
        if( attrs != null )
            bg = attrs.getAttributeResourceValue( "http://schemas.android.com/apk/res/android", "background", -1 );
        if( bg == -1 )
            setBackgroundColor( 0 );

        addTextChangedListener( this );
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if( !resetText )
        {
            cursorPos = getSelectionEnd();
            // 这里用s.toString()而不直接用s是因为如果用s，
            // 那么，inputAfterText和s在内存中指向的是同一个地址，s改变了，
            //inputAfterText也就改变了，那么表情过滤就失败了
            inputAfterText = s.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This change came from the restoring setText, so clear the flag and accept it.
        if (resetText)     {
            resetText = false;
            return;
        }
        // 表情符号的字符长度最短为2
        if( count < 2 )
            return;
        try
        {
            // The inserted chars start at start; count is how many were inserted.
            CharSequence input = s.subSequence( start, start + count );
            // Only the inserted run is scanned; for example an emoji above 0xFFFF arrives as a
            // surrogate pair, so count is 2 and both halves fall outside the accepted ranges.
            if( containsEmoji( input.toString() ) )
            {
                // Set before setText because setText fires the watcher callbacks at once, and
                // without the flag the restore would replace the snapshot and be checked again.
                resetText = true;
                // 是表情符号就将文本还原为输入表情符号之前的内容
                if( context != null )
                {
                    ToastUtil.showToast(context,"不支持输入Emoji表情");
                }
                setText( inputAfterText );
                Spannable text = getText();
                if( text != null )
                {
                    // 因为这里还原了文本，所以将光标置于文本末尾
                    Selection.setSelection( text, text.length() );
                }
            }
        }
        catch( Throwable e )
        {
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public String getString() {
        Editable str = super.getText();
        if (str == null) {
            return "";
        } else {
            return str.toString();
        }
    }


    /**
     * Returns true at the first char that isEmojiCharacter rejects; an empty string returns false.
     */
    public boolean containsEmoji( String source )
    {
        int len = source.length();
        for( int i = 0; i < len; i++ )
        {
            char codePoint = source.charAt( i );
            if( !isEmojiCharacter( codePoint ) )
                //如果不能匹配,则该字符是Emoji表情
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts 0x0, tab, newline, carriage return, 0x20–0xD7FF and 0xE000–0xFFFD; surrogate halves
     * (0xD800–0xDFFF), other control chars and 0xFFFE/0xFFFF are rejected, which makes
     * containsEmoji report them.
     */
    private boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }
}
