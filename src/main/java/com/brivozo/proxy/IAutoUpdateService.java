/*
 * Declares one synchronous, argument-free call that returns an Integer.
 */
package com.brivozo.proxy;

public interface IAutoUpdateService
{
	public Integer GetServerID();
}
