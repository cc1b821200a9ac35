/*
 * Error type that the demo passes to FineException; both constructors forward to AbstractError,
 * one selecting the error by enum constant and one by configuration name, each with optional
 * placeholder values.
 */
package com.pridevan.fine.kit.exception.demo;

import com.pridevan.fine.kit.exception.AbstractError;
import com.pridevan.fine.kit.exception.FineError;
import com.pridevan.fine.kit.exception.FineErrorEnum;

/**
 * 错误信息实现类
 *
 */
public class DemoError extends AbstractError implements FineError {

    public DemoError(FineErrorEnum enumName, String... placeholders) {
        super(enumName, placeholders);
    }

    public DemoError(String configName, String... placeholders) {
        // Passes this class's fully qualified name ahead of the configuration name and placeholder
        // values to the three-argument AbstractError constructor.
        super(DemoError.class.getName(), configName, placeholders);
    }
}
