/*
 * Checks that each result code class fixes the status, maps the given sub-status to a numeric
 * code, and prints "STATUS [SUB_STATUS]". A skipped result takes a code instead and prints the
 * name of the reason it was skipped.
 */
package iaik.server.modules.resultcodes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import iaik.esi.sva.SVAConstants.SubStatus;

import org.junit.jupiter.api.Test;

class ResultCodeTest {

  @Test
  void mapsSubStatusToCodeAndText() {
    ResultCode valid = new ResultCodeValidImplementation(SubStatus.SUCCESS);
    assertEquals(ResultCode.SUCCESS, valid.getCode());
    assertEquals("TOTAL_PASSED [SUCCESS]", valid.toString());
    ResultCode invalid = new ResultCodeInvalidImplementation(SubStatus.HASH_FAILURE);
    assertEquals(ResultCode.CODE_HASH_FAILURE, invalid.getCode());
    assertEquals("TOTAL_FAILED [HASH_FAILURE]", invalid.toString());
    ResultCode indeterminate = new ResultCodeIndeterminateImplementation(SubStatus.NO_VALID_TIMESTAMPS_FOUND);
    // In this case an indeterminate sub-status maps to the generic code, not a specific one.
    assertEquals(ResultCode.CODE_GENERIC, indeterminate.getCode());
    assertEquals("INDETERMINATE [NO_VALID_TIMESTAMPS_FOUND]", indeterminate.toString());
    ResultCode error = new ResultCodeErrorImplementation(SubStatus.INVALID_SVA_CONFIGURATION);
    assertEquals(ResultCode.ERROR, error.getCode());
    assertEquals("ERROR [INVALID_SVA_CONFIGURATION]", error.toString());
    // A null sub-status is rejected in the constructor.
    assertThrows(IllegalArgumentException.class, () -> new ResultCodeInvalidImplementation(null));
  }

  @Test
  void namesSkippedSignatures() {
    assertEquals("Skipped [PDF-AS]", new ResultCodeSkippedImplementation(ResultCode.PDF_AS_SIGNATURE).toString());
    // A code that is not a skip reason prints as "unknown".
    assertEquals("Skipped [unknown]", new ResultCodeSkippedImplementation(ResultCode.SUCCESS).toString());
    // getCode returns the code that was passed to the constructor.
    assertEquals(ResultCode.UNKNOWN_SUBFILTER, new ResultCodeSkippedImplementation(ResultCode.UNKNOWN_SUBFILTER).getCode());
  }
}
