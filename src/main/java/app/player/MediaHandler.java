/*
 * Sets out the contract for a player engine, generic over the view type T it drives: create and
 * attach a view, prepare a source from a PictureItem, control and query playback, and add or
 * remove playback listeners.
 */
package app.player;

import android.content.Context;
import android.view.View;

import app.listener.PlaybackListener;
import media.PictureItem;

/**
 * 播放器引擎接口
 */
public interface MediaHandler<T> {

    /**
     * 准备数据源
     */
    void prepare(T view, PictureItem item);

    /**
     * 创建播放器视图
     */
    View createView(Context context);

    /**
     * 初始化播放器视图
     */
    void attach(T view);

    /**
     * 播放
     */
    void start(T view);

    /**
     * 暂停
     */
    void pause(T view);

    /**
     * 停止
     */
    void stop(T view);

    /**
     * 移除监听者
     */
    void removeListener(PlaybackListener listener);

    /**
     * 释放
     */
    void release(T view);

    /**
     * 添加监听者
     */
    void addListener(PlaybackListener listener);

    boolean isPlaying(T view);

}
