/*
 * Mutable holder for NAT type information: a local address and port, a public address and port,
 * and a NAT type code from StatusCodes. Until a setter runs, each address is null, each port is -1
 * and the type is StatusCodes.fourteen, and toString prints those values unchanged.
 */
package net.zenlalix;

import app.p2p.config.StatusCodes;

/**
 * 保存NAT Type信息的数据类
 */
public class NatInfo
{
	/** 本地ip */
	private String localAddress = null;
	/** 本地端口 */
	private int localPort = -1;
	/** 公网ip */
	private String publicAddress = null;
	/** 公网端口 */
	private int publicPort = -1;
	/** NAT类型 */
	private int natType = StatusCodes.fourteen;

	/**
	 * @return 本地IP
	 */
	public String getLocalAddress(){
		return localAddress;
	}

	/**
	 * @return 本地端口
	 */
	public int getLocalPort(){
		return localPort;
	}

	/**
	 * @return NAT类型{@link StatusCodes}
	 */
	public int getNatType(){
		return natType;
	}

	/**
	 * @return 公网IP
	 */
	public String getPublicAddress(){
		return publicAddress;
	}

	/**
	 * @return 公网端口
	 */
	public int getPublicPort(){
		return publicPort;
	}

	public void setLocalAddress(String address){
		localAddress = address;
	}

	public void setLocalPort(int port){
		localPort = port;
	}

	/**
	 * Any int is stored without a range check, so it is up to the caller to pass a StatusCodes
	 * value.
	 */
	public void setNatType(int type){
		natType = type;
	}

	public void setPublicAddress(String address){
		publicAddress = address;
	}

	public void setPublicPort(int port){
		publicPort = port;
	}

	@Override
	public String toString()
	{
		// Addresses are wrapped in single quotes but numbers are not, so an unset address prints
		// as localAddress='null' and an unset port as -1.
		return "NatInfo{" +
				"localAddress='" + localAddress + '\'' +
				", localPort=" + localPort +
				", publicAddress='" + publicAddress + '\'' +
				", publicPort=" + publicPort +
				", natType=" + natType +
				'}';
	}

}
