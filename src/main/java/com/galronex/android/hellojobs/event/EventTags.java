package com.galronex.android.hellojobs.event;

/**
 * 总线事件Tags
 *
 */
public interface EventTags {
    /** 跳转到店铺中心 */
    int GOTO_SHOP = 512;
    /* 刷新 */
    int REFRESH_JOB_SORT = 256;
    /**
     * Only the int value identifies a tag, so two names given the same number cannot be told apart
     * by any listener. Refresh tags count up by one from 256.
     */
    int REFRESH_LANGUAGE = 257;
    int REFRESH_MESSAGE = 258;
    int REFRESH_NEWS = 259;
    int REFRESH_USER_INFO = 260;
    int REFRESH_BABY_LIST = 261;
    int REFRESH_BABY_DETAIL = 262;
    int REFRESH_POST = 263;
    int REFRESH_AUDIT = 264;
    int REFRESH_PRODUCT = 265;
    /* 列表 */
    int REFRESH_SEARCH_HISTORY = 280;
    /**
     * List tags run upward from 272. A new tag in this group takes the next number after 280.
     */
    int REFRESH_CITY = 272;
    int REFRESH_CITY_SEARCH = 273;
    int REFRESH_COMMENT = 274;
    int REFRESH_SEARCH = 275;
    int REFRESH_VIDEO = 276;
    int REFRESH_HOME_FOCUS_VISIABLE=277; //刷新关注界面角标
    int REFRESH_HOME_VISIABLE=278; //刷新聊天界面角标
    int REFRESH_CHANGE_DONDGTAI_SWITCH=279; //刷新动态开关

    /* 完成 */
    /** 完成最后一页 */
    int FINISH_LAST_PAGE = 1029;
    /** 完成视频上传 */
    int FINISH_VIDEO_PUBLISH = 1030;
    /** 列表评论成功后刷新 */
    int LIST_COMMENT_ADD = 1280;
    /** 点赞成功后刷新 */
    int FAVCOUNT_ADD = 1281;
    /** 在首页刷新关注人数 */
    int FOCUS_NUM = 1282;
    /** 在列表刷新关注状态 */
    int FOCUS_STATUS = 1283;
    /** 在列表刷新魔友状态 */
    int FRIEND_STATUS = 1284;
    /** 回到评论列表 */
    int RETURN_COMMENT_LIST = 769;
    /** 回到宝贝评论列表 */
    int RETURN__POST_COMMENT = 770;

}
