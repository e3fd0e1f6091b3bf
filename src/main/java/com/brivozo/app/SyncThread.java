/*
 * start launches the thread and waits on this monitor until run calls notify after OnRun returns,
 * blocking the caller.
 */
package com.brivozo.app;

/**
 * 启动后阻塞调用线程，直到OnRun执行完毕
 */
public abstract class SyncThread extends Thread{
	public abstract void OnRun();
	@Override
	public final void start(){
		synchronized (this) {
			super.start();
			try {
				wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public final void run(){
		OnRun();
		synchronized (this) {
			notify();
		}
	}
}
