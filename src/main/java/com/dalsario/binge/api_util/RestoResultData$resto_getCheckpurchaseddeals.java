package com.dalsario.binge.api_util;

import java.io.Serializable;

/**
 * Holder of one purchased deal voucher: codes, user, amounts as floats, pay, start and end times
 * kept as Strings, plus expiry fields. It is Serializable, so it can be passed whole where Java
 * serialization is used.
 */
public class RestoResultData$resto_getCheckpurchaseddeals implements Serializable {
      /**
       * Explicit version id, so the stream check does not depend on a hash computed from the class
       * shape.
       */
      private static final long serialVersionUID = 1L;
      final RestoResultData resultData;
      public int iStatus;
      public int iVoucherId;
        public String iTransactionInternalCode;
        public String iDealVoucherCode;
        public String iTime;
        public float iDealAmount;
        public String iDealName;
        public int iUserId;
        public int iVoucherType;
      public int iManual;
      public int iDealStatus;
      public String iDealImage;

      public float iOriginalAmount;
      public String iPayTime;
      public String iUserAvatarURL;
      public String iDealItems;
      public String iUseStartTime;
      public String iUseEndTime;
      public int iExpiredDays;
      public int iExpiredStatus;

      public RestoResultData$resto_getCheckpurchaseddeals(RestoResultData paramRestoResultData)
      {
        resultData = paramRestoResultData;
      }
}
