/*
 * Shows how branch checks raise FineException, choosing the error by enum, by enum plus
 * placeholder values, or by a configuration name, and how any exception caught in the block is
 * passed again to FineException.getInstance under one label.
 */
package com.pridevan.fine.kit.exception.demo;

import com.pridevan.fine.kit.exception.FineException;

/**
 * 异常处理演示
 *
 */
public class DemoApp {

    /**
     * 异常处理策略
     * 1、判断逻辑分支的错误（根据错误信息的不同，进行相应的逻辑处理）
     * a、错误信息的捕获、抛出
     * b、错误信息，可通过枚举类型或配置名称指定
     * c、捕获到的异常统一包装为FineException后抛出
     */
    public void test() {
        try {
            int a = 1;
            int b = 2;
            if (a != b) {
                // With a = 1 and b = 2 this check holds, so this throw is what reaches the catch
                // below.
                throw FineException.getInstance(DemoErrorEnum.DemoError1, "");
            }
            if (a != b) {
                throw FineException.getInstance(
                        new DemoError(DemoErrorEnum.DemoError2, "123", "456"));
            }
            if (a == b) {
                throw FineException.getInstance(new DemoError("ENAME", ""));
            }
        }catch (Exception ex){
            // Every exception from the try, including a FineException thrown above, is handed to
            // getInstance with the label DemoApp-TEST and rethrown.
            throw FineException.getInstance("DemoApp-TEST", ex);
        }
    }

}
