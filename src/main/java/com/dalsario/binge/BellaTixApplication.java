/*
 * Registers itself as a static singleton when the process starts, records screen pixel dimensions,
 * and starts JPush, so any code can reach the application context, screen size and a root activity
 * reference that RootContainerActivity code sets.
 */
package com.dalsario.binge;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

public class BellaTixApplication extends Application {

	//单例实例
	private static BellaTixApplication instance = null;
	
	/**
	 * 单例模式
	 * @return instance 返回单例对象
	 */
	public static BellaTixApplication getInstance(){		
		return instance;
	}

	/**
	 * 判断当前应用程序是否处于Debug模式
	 * @return boolean 返回Debug标志
	 */
	public static boolean isDebug(){
		// Precondition: onCreate must have run, since a null instance here throws
		// NullPointerException.
		return instance.isDebug;
	}
	
	/**
	 * 获取当前应用的上下文
	 * @return context 上下文结构
	 */
	public Context getContext(){
		return getApplicationContext();
	}
	
	/**
	 * 是否Debug模式
	 */
	public boolean isDebug;
	
	/**
	 * 屏幕的大小
	 */
	public int screen_w, screen_h;
	
	
	//是否完成向右边滑动操作
	public boolean m_bKeyRight = true;
	
	//表示程序的根Activity
	private RootContainerActivity rootActivity;
	
	@Override
	public void onCreate(){
		super.onCreate();
		instance = this;
		this.isDebug = false;
		DisplayMetrics metric = new DisplayMetrics();    
		metric = instance.getApplicationContext().getResources().getDisplayMetrics();    
        // Read once in onCreate, so these reflect the orientation at launch and are not refreshed
        // on rotation.
        screen_w = metric.widthPixels;     // 屏幕宽度（像素）    
        screen_h = metric.heightPixels;   // 屏幕高度（像素）
        JPushInterface.init(this);     		// 初始化 JPush
	}
	
	public RootContainerActivity getRootActivity() {
		return rootActivity;
	}

	public void setRootActivity(RootContainerActivity rootActivity) {
		this.rootActivity = rootActivity;
	}
	

}
