/*
 * Delivers message units as resource events through the publisher from SpiConfig. Publish and send
 * both use the topic or queue name as the event key, so adapters with that listener key receive
 * them.
 */
package com.dalrotec.cwap.s.spi.resource;

import com.dalrotec.cwap.s.spi.SpiConfig;
import com.dalrotec.cwap.s.stp.IMessageUnitService;
import com.dalrotec.cwap.s.stp.MessageUnit;

import org.springframework.stereotype.Component;

@Component("cwapDefaultMessageUnitService")
public class DefaultMessageUnitService implements IMessageUnitService
{

	public void publish(String topic, MessageUnit mu)
	{
		this.send(topic, mu);
	}

	public void send(String queue, MessageUnit mu)
	{
		ResourceEvent re = new ResourceEvent(mu, queue);
		SpiConfig.getResourcePublisher().publish(re);
		
	}
}
