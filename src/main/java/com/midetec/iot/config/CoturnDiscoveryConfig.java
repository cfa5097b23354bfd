/*
 * Groups two optional discovery sections, Kubernetes pod discovery and IP candidates, bound by the
 * Simple XML framework; each is null when its element is absent.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class CoturnDiscoveryConfig
{

	public KubernetesPodDiscoveryConfig getCoturnPodDiscovery()
	{
		return coturnPodDiscovery;
	}

	/**
	 * The accessors use the IPCandidates spelling of the element rather than the field name
	 * ipCandidates.
	 */
	public IPCandidateConfig getIPCandidates()
	{
		return ipCandidates;
	}

	public void setCoturnPodDiscovery(KubernetesPodDiscoveryConfig coturnPodDiscovery)
	{
		this.coturnPodDiscovery = coturnPodDiscovery;
	}

	public void setIPCandidates(IPCandidateConfig ipCandidates)
	{
		this.ipCandidates = ipCandidates;
	}

	@Element(name = "CoturnPodDiscovery", required = false)
	private KubernetesPodDiscoveryConfig coturnPodDiscovery;

	@Element(name = "IPCandidates", required = false)
	private IPCandidateConfig ipCandidates;
}
