/*
 * FineException subtype whose only constructor is protected, so only this package or a subclass
 * can build one from a FineError.
 */
package com.pridevan.fine.kit.exception;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ApplicationException extends FineException {

	private static final long serialVersionUID = 1L;

	protected ApplicationException(FineError fineError) {
		super(fineError);
	}
	private static final Log log = LogFactory.getLog(ApplicationException.class);
}
