/*
 * Spring component with bean name cwap-s-spi. After construction it registers itself with
 * ComponentRegistry under the plugin id cwap-s-spi.
 */
package com.dalrotec.cwap.s.spi;

import javax.annotation.PostConstruct;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component("cwap-s-spi")
public class SpiComponent extends GenericComponent  {

	protected static Logger logger = Logger.getLogger(SpiComponent.class);

	@Override
	@PostConstruct
	public void init() {
		 registerComponent();
	}

	protected void mock() {
	}

	@Override
	public String getPluginId() {
		return "cwap-s-spi";
	}

}
