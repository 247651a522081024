package com.garsalix.bean.my;

public enum ChairCoursePlayType {

    REAL_TIME_PLAY, //实时播放: 有地址正常播放
    VIRTUAL_PLAY, //虚拟播放: 准备中播放
    VIDEO_PLAY //录播播放: 跳转到视频播放
}
