/*
 * Spring bean named cwap-s-web that, once constructed, registers itself as a component, adds seven
 * URL resources, copies its JSPs and registers its i18n files, using methods inherited from
 * GenericComponent.
 */
package com.dalrotec.cwap.s.web;

import com.dalrotec.cwap.s.spi.GenericComponent;
import com.dalrotec.cwap.s.spi.resource.Resource;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Component;

/**
 * <pre>
 * 组件定义
 * </pre>
 * 
 */
@Component("cwap-s-web")
public class WebComponent extends GenericComponent {

	/**
	 * Runs once after Spring builds the bean, and the steps run in the order shown.
	 */
	@PostConstruct
	public void init() {

		// 注册组件
		registerComponent();

		regUrlResources();

		// 复制JSP到WEB-INF
		copyJspToWebInf(WebComponent.class);

		// 注册国际化文件
		registerI18nResource();
	}

	/**
	 * Each resource gets key "cwap-s-web.<name>" and value "cwap-s-web/<name>.do" under plugin
	 * "cwap-s-web". All of them require role ROLE.SYS.GLOBE, and only the urls entry also admits
	 * ROLE.SYS.ADMIN.
	 */
	private void regUrlResources() {

		registerResource(Resource.blank().type(RES_TYPE_URL).key("cwap-s-web.components").label("构件资源").value("cwap-s-web/components.do").plugin("cwap-s-web")
		        .roles(new String[] { "ROLE.SYS.GLOBE" }));

		registerResource(Resource.blank().type(RES_TYPE_URL).key("cwap-s-web.rests").label("REST信息").value("cwap-s-web/rests.do").plugin("cwap-s-web")
		        .roles(new String[] { "ROLE.SYS.GLOBE" }));

		registerResource(Resource.blank().type(RES_TYPE_URL).key("cwap-s-web.urls").label("页面资源").value("cwap-s-web/urls.do").plugin("cwap-s-web")
		        .roles(new String[] { "ROLE.SYS.GLOBE", "ROLE.SYS.ADMIN" }));

		registerResource(Resource.blank().type(RES_TYPE_URL).key("cwap-s-web.extjobs").label("扩展作业资源").value("cwap-s-web/extjobs.do").plugin("cwap-s-web")
		        .roles(new String[] { "ROLE.SYS.GLOBE" }));

		registerResource(Resource.blank().type(RES_TYPE_URL).key("cwap-s-web.extdicts").label("扩展数据资源").value("cwap-s-web/extdicts.do").plugin("cwap-s-web")
		        .roles(new String[] { "ROLE.SYS.GLOBE" }));

		registerResource(Resource.blank().type(RES_TYPE_URL).key("cwap-s-web.session").label("会话信息").value("cwap-s-web/session.do").plugin("cwap-s-web")
		        .roles(new String[] { "ROLE.SYS.GLOBE" }));

		registerResource(Resource.blank().type(RES_TYPE_URL).key("cwap-s-web.sys").label("系统信息").value("cwap-s-web/sys.do").plugin("cwap-s-web")
		        .roles(new String[] { "ROLE.SYS.GLOBE" }));
	}

	@Override
    public String getPluginId() {
	    // Same literal as the bean name, each resource's plugin value and Constants.PLUGIN_ID, so
	    // these must change together.
	    return "cwap-s-web";
    }
}
