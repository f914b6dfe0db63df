/*
 * Adapts an IM user profile to ProfileSummary and adds a selection flag for multi-select UI; that
 * flag lives only in this object.
 */
package com.torsanor.yyushejiao.model.chat;

import android.content.Context;
import android.content.Intent;

import com.torsanor.yyushejiao.FisherApplication;
import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.ui.activity.chat.AddFriendActivity;
import com.tencent.imsdk.TIMUserProfile;

public class FriendProfile implements ProfileSummary {

    private TIMUserProfile profile; // 用户资料
    private boolean isSelected; // 是否被选择（用于UI多选操作）


    public FriendProfile(TIMUserProfile profile){
        this.profile = profile;

    }

    /**
     * 获取显示名称
     */
    @Override
    public String getName() {
        // Picks the first non-empty value of remark, nick name and identifier, so a friend with no
        // remark and nick name "Tom" shows as "Tom".
        if (!profile.getRemark().equals("")) {
            return profile.getRemark();
        } else if (!profile.getNickName().equals("")) {
            return profile.getNickName();
        } else {
            return profile.getIdentifier();
        }
    }

    /**
     * 获取头像资源
     */
    @Override
    public int getAvatarRes() {
        // Always the same bundled drawable; getAvatarUrl and getDescription return null, so
        // callers must supply their own fallbacks.
        return R.drawable.head_other;
    }

    /**
     * 获取头像URI
     */
    @Override
    public String getAvatarUrl() {
        return null;
    }

    /**
     * 获取描述
     */
    @Override
    public String getDescription() {
        return null;
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(Context context) {
        // Opens AddFriendActivity with the friend's identifier under the extra key "id".
        Intent intent = new Intent(context, AddFriendActivity.class);
        intent.putExtra("id", profile.getIdentifier());
        context.startActivity(intent);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String getIdentify() {
        return profile.getIdentifier();
    }



    public String getRemark() {
        return profile.getRemark();
    }

    public String getGroupName() {
        String groupName;
        // Uses only the first friend group, so groups ["Work", "Family"] give "Work"; with no
        // groups it falls back to the default_group_name string.
        if(profile.getFriendGroups().size()==0){
            groupName= FisherApplication.getContext().getString(R.string.default_group_name);
        }else {
            groupName=profile.getFriendGroups().get(0);
        }
        return groupName;
    }

}
