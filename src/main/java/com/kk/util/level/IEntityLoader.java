/*
 * Callback that builds an IEntity from an XML element's name and attributes.
 */
package com.kk.util.level;

import com.kk.entity.IEntity;

import org.xml.sax.Attributes;

public interface IEntityLoader {
	public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes);
}
