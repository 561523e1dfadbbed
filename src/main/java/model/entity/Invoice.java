/*
 * Serializable summary of one invoice, so instances can pass through Java serialization;
 * FinalAmount is held as a long.
 */
package model.entity;

import java.io.Serializable;

public class Invoice implements Serializable {

    public int Id;

    public String Status;

    public String StoreName;

    public String Address;

    public String PaymentType;

    public long FinalAmount;

    public String DueDate;

    public boolean MustPay;

}
