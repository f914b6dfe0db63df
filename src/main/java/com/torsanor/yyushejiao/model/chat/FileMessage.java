/*
 * Wraps an IM message holding a file element, either received or built from a local path, and
 * renders, summarizes and saves it. Each method reads element 0 as the file element, so the
 * wrapped message is expected to carry that element first.
 */
package com.torsanor.yyushejiao.model.chat;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import com.torsanor.yyushejiao.FisherApplication;
import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.ui.adapter.chat.ChatAdapter;
import com.torsanor.yyushejiao.utils.file.FileUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMMessage;

public class FileMessage extends Message {


    public FileMessage(TIMMessage message) {
        this.message = message;
    }

    public FileMessage(String filePath) {
        this.message = new TIMMessage();
        TIMFileElem fileElem = new TIMFileElem();
        fileElem.setPath(filePath);
        // Keeps only the text after the last slash, so "/sdcard/docs/report.pdf" becomes
        // "report.pdf"; a path with no slash gives lastIndexOf -1 and keeps the whole string.
        fileElem.setFileName(filePath.substring(filePath.lastIndexOf("/")+1));
        this.message.addElement(fileElem);
    }

    /**
     * 显示消息
     *
     * @param holder   视图Holder
     * @param activity 会在Activity中显示
     */
    @Override
    public void showMessage(ChatAdapter.ChatViewHolder holder, Context activity) {
        // Clears the bubble before anything is added; if the message was revoked, checkRevoke has
        // handled the display and the file name is not drawn.
        clearView(holder);
        if(checkRevoke(holder)) {
            return;
        }
        TIMFileElem elem = (TIMFileElem) message.getElement(0);
        TextView fileName = new TextView(FisherApplication.getContext());
        fileName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // White text for the user's own messages, black for everyone else's.
        fileName.setTextColor(FisherApplication.getContext().getResources().getColor(isSelf() ? R.color.white : R.color.black));
        fileName.setText(elem.getFileName());
        getBubbleView(holder).addView(fileName);

// 显示消息状态
        showStatus(holder);
    }

    /**
     * 获取消息摘要
     */
    @Override
    public String getSummary() {
        String revokeSummary = getRevokeSummary();
        // A revoked message shows its revoke summary instead of the generic file summary.
        if (revokeSummary != null) return revokeSummary;
        return FisherApplication.getContext().getString(R.string.summary_file);
    }


    /**
     * 存储到本地
     */
    @Override
    public void save() {
        if(message == null) return;
        TIMFileElem elem = (TIMFileElem) message.getElement(0);
        String fullName = elem.getFileName();
        String[] strings = fullName.split("/");
        String fileName = strings[strings.length - 1];

        String dir = Environment.DIRECTORY_DOWNLOADS;

        // If a file of the same name already exists in Downloads, it is not fetched again; the
        // user only sees the save_exist toast.
        if (FileUtils.isFileExist(fileName, dir)){
            Toast.makeText(FisherApplication.getContext(), FisherApplication.getContext().getString(R.string.save_exist), Toast.LENGTH_SHORT).show();
            return;
        }

        // The download runs through a callback; failures are only logged, and success gives the
        // user no feedback.
        elem.getToFile(FileUtils.getSavePath(fileName), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e("Message", "getFile failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {

            }
        });
    }
}
